/*
 * Runs one single-parameter shared statement of ExpenseDao, chosen by kind, inside a transaction
 * on the DAO's database, and returns Unit. ExpenseDao builds it with kind 1 for deleteById, 0 for
 * deleteClaimItemsByClaim and 5 for deleteBusinessRuleById, then hands it to
 * CoroutinesRoom.execute.
 */
package app.expense;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteByIdCallable implements Callable {
    // Selects which of the DAO's shared statements is run.
    public final int kind;
    public final ExpenseDao this$0;
    public final String $id;

    public DeleteByIdCallable(ExpenseDao expenseDao, String str, int kind) {
        this.kind = kind;
        this.this$0 = expenseDao;
        this.$id = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Kind 0 runs __preparedStmtKind2 and kind 1 runs __preparedStmtKind3; any other value
        // falls to default and runs __preparedStmtKind5, so kind 5 and, say, kind 2 both reach
        // __preparedStmtKind5.
        switch (this.kind) {
            case 0:
                {
                    SharedSQLiteStatement sharedStatement = this.this$0.__preparedStmtKind2;
                    RoomDatabase roomDatabase = this.this$0.database;
                    // acquire hands out the DAO's shared compiled statement, so the id is bound
                    // afresh on each call; the release in the outer finally returns it for reuse
                    // even when the transaction throws.
                    final androidx.sqlite.db.SupportSQLiteStatement stmt = sharedStatement.acquire();
                    stmt.bindString(1, this.$id);
                    try {
                        // endTransaction in finally commits only after setTransactionSuccessful
                        // has run; if executeUpdateDelete throws, the transaction ends without it
                        // and the change is rolled back.
                        roomDatabase.beginTransaction();
                        try {
                            // The count of changed rows is discarded, so removing zero rows still
                            // returns Unit.
                            stmt.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    } finally {
                        sharedStatement.release(stmt);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    SharedSQLiteStatement sharedStatement = this.this$0.__preparedStmtKind3;
                    RoomDatabase roomDatabase = this.this$0.database;
                    final androidx.sqlite.db.SupportSQLiteStatement stmt = sharedStatement.acquire();
                    stmt.bindString(1, this.$id);
                    try {
                        roomDatabase.beginTransaction();
                        try {
                            stmt.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    } finally {
                        sharedStatement.release(stmt);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    SharedSQLiteStatement sharedStatement = this.this$0.__preparedStmtKind5;
                    RoomDatabase roomDatabase = this.this$0.database;
                    final androidx.sqlite.db.SupportSQLiteStatement stmt = sharedStatement.acquire();
                    stmt.bindString(1, this.$id);
                    try {
                        roomDatabase.beginTransaction();
                        try {
                            stmt.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    } finally {
                        sharedStatement.release(stmt);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
