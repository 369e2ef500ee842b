/*
 * Writes one edit-session row, held in an Attachment, through the DAO inside a single database
 * transaction. kind 0 inserts through editSessionInsertAdapter, and any other value updates
 * through editSessionUpdateAdapter. call returns kotlin.Unit.INSTANCE once the transaction
 * commits.
 */
package app.expense;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class EditSessionWriteCallable implements Callable {
    public final int kind;
    public final ExpenseDao dao;
    public final Attachment entity;

    public EditSessionWriteCallable(ExpenseDao dao, Attachment entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                RoomDatabase database = this.dao.database;
                database.beginTransaction();
                // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction
                // rolls the write back and the exception propagates to whoever invoked call.
                try {
                    this.dao.editSessionInsertAdapter.insert(this.entity);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            default:
                RoomDatabase database2 = this.dao.database;
                database2.beginTransaction();
                try {
                    this.dao.editSessionUpdateAdapter.handle(this.entity);
                    database2.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database2.endTransaction();
                }
        }
    }
}
