/*
 * Reads the first row of a one-shot query into an entity: kind 0 builds an AuditLogEntity, any
 * other kind builds an Action from validation rule columns, and an empty result gives null.
 * ExpenseDao passes kind 0 for findAuditLogByOperationId and 1 for getActiveValidationRule, and
 * CoroutinesRoom.execute calls call once. The cursor is closed and the statement released in
 * finally, so an instance cannot be run a second time.
 */
package app.expense;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.smd.aiexpense.data.ExpenseDatabase_Impl;

import java.util.concurrent.Callable;

public final class SingleRowQueryCallable implements Callable {
    // Selects which entity the first row is read into.
    public final int kind;
    public final ExpenseDao this$0;
    public final RoomSQLiteQuery $_statement;

    public SingleRowQueryCallable(ExpenseDao expenseDao, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.this$0 = expenseDao;
        this.$_statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    AuditLogEntity auditLogEntity;
                    ExpenseDatabase_Impl roomDatabase = this.this$0.database;
                    // DBUtil.query runs the bound statement with no cancellation signal; the
                    // column indexes are looked up before moveToFirst, so a missing column throws
                    // even when no row matches.
                    Cursor _cursor = DBUtil.query(roomDatabase, this.$_statement, false, null);
                    try {
                        int i = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int i2 = CursorUtil.getColumnIndexOrThrow(_cursor, "operationId");
                        int i3 = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
                        int i4 = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
                        int i5 = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                        int i6 = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                        int i7 = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                        // Only the first row is read; the query's LIMIT 1 keeps any other row from
                        // coming back.
                        if (_cursor.moveToFirst()) {
                            AuditLogEntity auditLogEntity2 = new AuditLogEntity(_cursor.getString(i), _cursor.getString(i2), _cursor.getString(i3), _cursor.getString(i4), _cursor.getString(i5), _cursor.getString(i6), _cursor.getLong(i7));
                            auditLogEntity = auditLogEntity2;
                        } else {
                            auditLogEntity = null;
                        }
                        return auditLogEntity;
                    } finally {
                        _cursor.close();
                        // release returns the RoomSQLiteQuery to Room's pool, so the cursor is
                        // closed first and the statement must not be used after this.
                        this.$_statement.release();
                    }
                }
            // Any kind other than 0, including the 1 from getActiveValidationRule, reads
            // validation rule columns.
            default:
                {
                    Action validationRuleEntity;
                    ExpenseDatabase_Impl roomDatabase = this.this$0.database;
                    Cursor _cursor = DBUtil.query(roomDatabase, this.$_statement, false, null);
                    try {
                        int i = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int i2 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentThresholdCents");
                        int i3 = CursorUtil.getColumnIndexOrThrow(_cursor, "singleExpenseLimitCents");
                        int i4 = CursorUtil.getColumnIndexOrThrow(_cursor, "duplicateInvoiceEnabled");
                        int i5 = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantRequired");
                        int i6 = CursorUtil.getColumnIndexOrThrow(_cursor, "noteRequired");
                        int i7 = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumClaimItems");
                        int i8 = CursorUtil.getColumnIndexOrThrow(_cursor, "digitalInvoiceOnly");
                        int i9 = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                        if (_cursor.moveToFirst()) {
                            // Flag columns are stored as integers and become true for any nonzero
                            // value, so duplicateInvoiceEnabled 1 gives true and 0 gives false;
                            // minimumClaimItems stays an int and the cents columns are longs.
                            Action validationRuleEntity2 = new Action(_cursor.getString(i), _cursor.getLong(i2), _cursor.getLong(i3), _cursor.getInt(i4) != 0, _cursor.getInt(i5) != 0, _cursor.getInt(i6) != 0, _cursor.getInt(i7), _cursor.getInt(i8) != 0, _cursor.getLong(i9));
                            validationRuleEntity = validationRuleEntity2;
                        } else {
                            validationRuleEntity = null;
                        }
                        return validationRuleEntity;
                    } finally {
                        _cursor.close();
                        this.$_statement.release();
                    }
                }
        }
    }
}
