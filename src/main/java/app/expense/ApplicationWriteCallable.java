/*
 * Writes one ApplicationEntity through the DAO inside a single database transaction, wrapped in a
 * Callable so the caller chooses the thread it runs on. kind picks the statement: 0 inserts
 * through the DAO's applicationInsertAdapter, and any other value updates through its
 * applicationUpdateAdapter.
 */
package app.expense;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class ApplicationWriteCallable implements Callable {
    public final int kind;
    public final ExpenseDao dao;
    public final ApplicationEntity entity;

    public ApplicationWriteCallable(ExpenseDao dao, ApplicationEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    /** For callers that hold the DAO by its interface; the implementation is always ExpenseDao. */
    public ApplicationWriteCallable(ExpenseDaoApi dao, ApplicationEntity entity, int kind) {
        // The cast throws ClassCastException when the argument is any other implementation of
        // ExpenseDaoApi.
        this((ExpenseDao) dao, entity, kind);
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                RoomDatabase database = this.dao.database;
                // setTransactionSuccessful is reached only when the write returns normally. If the
                // write throws, endTransaction in the finally block rolls the transaction back and
                // the exception leaves call.
                database.beginTransaction();
                try {
                    this.dao.applicationInsertAdapter.insert(this.entity);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase database2 = this.dao.database;
                database2.beginTransaction();
                try {
                    this.dao.applicationUpdateAdapter.handle(this.entity);
                    database2.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database2.endTransaction();
                }
        }
    }
}
