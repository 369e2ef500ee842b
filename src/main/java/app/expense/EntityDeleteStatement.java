/*
 * Supplies the SQL for a Room shared statement, which callers acquire, bind arguments into,
 * execute and release, so the compiled statement can be reused. statementId picks the text: ids 0
 * to 4 are matched explicitly, and any other value falls through to the business_rules delete.
 */
package app.expense;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EntityDeleteStatement extends SharedSQLiteStatement {
    public final int statementId;

    public EntityDeleteStatement(RoomDatabase database, int statementId) {
        super(database);
        this.statementId = statementId;
    }

    @Override
    public final String createQuery() {
        switch (statementId) {
            case 0:
                return "DELETE FROM edit_sessions WHERE id = ?";
            case 1:
                // Unlike the other cases this one is an update, so callers bind the new actionJson
                // at placeholder 1 and the message id at placeholder 2.
                return "UPDATE chat_messages SET actionJson = ? WHERE id = ?";
            case 2:
                return "DELETE FROM claim_items WHERE claimId = ?";
            case 3:
                return "DELETE FROM invoices WHERE id = ?";
            case 4:
                return "DELETE FROM attachments WHERE id = ?";
            default:
                return "DELETE FROM business_rules WHERE id = ?";
        }
    }
}
