package app.expense;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Runs one invoice write in its own transaction. Kind 0 inserts, and any other kind updates.
 */
public final class InvoiceWriteCallable implements Callable {
    public final int kind;
    public final ExpenseDao dao;
    public final InvoiceEntity entity;

    public InvoiceWriteCallable(ExpenseDaoApi dao, InvoiceEntity entity, int kind) {
        this.kind = kind;
        this.dao = (ExpenseDao) dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            if (this.kind == 0) {
                this.dao.invoiceInsertAdapter.insert(this.entity);
            } else {
                this.dao.invoiceUpdateAdapter.handle(this.entity);
            }
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
