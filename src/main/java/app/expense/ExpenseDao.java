package app.expense;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.smd.aiexpense.data.ExpenseDatabase_Impl;

/**
 * Each query binds its parameters by 1-based position and passes a callable to
 * CoroutinesRoom.execute, which suspends the caller until the callable finishes.
 */
public final class ExpenseDao {
    public final ExpenseDatabase_Impl database;
    public final InsertAdapter __insertAdapterOfAuditLogEntity;
    public final InsertAdapter __insertAdapterOfApprovalRecordEntity;
    public final InsertAdapter __insertAdapterOfWorkflowInstanceEntity;
    public final InsertAdapter __insertAdapterOfExpenseCommentEntity;
    public final InsertAdapter __insertAdapterOfAttachmentBlobEntity;
    public final InsertAdapter __insertAdapterOfAttachmentEntity;
    public final InsertAdapter __insertAdapterOfInvoiceEntity;
    public final InsertAdapter __insertAdapterOfApplicationEntity;
    public final InsertAdapter __insertAdapterOfExpenseEntity;
    public final InsertAdapter __insertAdapterKind0;
    public final InsertAdapter __insertAdapterKind1;
    public final EntityUpdateAdapter __updateAdapterOfAuditLogEntity;
    public final EntityUpdateAdapter __updateAdapterOfAttachmentBlobEntity;
    public final EntityUpdateAdapter __updateAdapterOfAttachmentEntity;
    public final EntityUpdateAdapter __updateAdapterOfExpenseEntity;
    public final EntityUpdateAdapter __updateAdapterOfInvoiceEntity;
    public final EntityUpdateAdapter __updateAdapterOfApprovalRecordEntity;
    public final EntityUpdateAdapter __updateAdapterOfWorkflowInstanceEntity;
    public final EntityDeleteStatement __preparedStmtKind1;
    public final EntityDeleteStatement __preparedStmtKind2;
    public final EntityDeleteStatement __preparedStmtKind3;
    public final EntityDeleteStatement __preparedStmtKind5;

    /**
     * The integer given with each adapter and statement selects its behaviour, not the field name,
     * so renumbering changes what a field does.
     */
    public ExpenseDao(ExpenseDatabase_Impl expenseDatabase_Impl) {
        this.database = expenseDatabase_Impl;
        this.__insertAdapterOfAuditLogEntity = new InsertAdapter(expenseDatabase_Impl, 3);
        this.__insertAdapterOfApprovalRecordEntity = new InsertAdapter(expenseDatabase_Impl, 4);
        this.__insertAdapterOfWorkflowInstanceEntity = new InsertAdapter(expenseDatabase_Impl, 5);
        this.__insertAdapterOfExpenseCommentEntity = new InsertAdapter(expenseDatabase_Impl, 6);
        this.__insertAdapterOfAttachmentBlobEntity = new InsertAdapter(expenseDatabase_Impl, 7);
        this.__insertAdapterOfAttachmentEntity = new InsertAdapter(expenseDatabase_Impl, 8);
        this.__insertAdapterOfInvoiceEntity = new InsertAdapter(expenseDatabase_Impl, 9);
        this.__insertAdapterOfApplicationEntity = new InsertAdapter(expenseDatabase_Impl, 10);
        this.__insertAdapterOfExpenseEntity = new InsertAdapter(expenseDatabase_Impl, 11);
        this.__insertAdapterKind0 = new InsertAdapter(expenseDatabase_Impl, 0);
        this.__insertAdapterKind1 = new InsertAdapter(expenseDatabase_Impl, 1);
        new InsertAdapter(expenseDatabase_Impl, 2);
        this.__updateAdapterOfAuditLogEntity = new EntityUpdateAdapter(expenseDatabase_Impl, 0);
        this.__updateAdapterOfAttachmentBlobEntity = new EntityUpdateAdapter(expenseDatabase_Impl, 1);
        this.__updateAdapterOfAttachmentEntity = new EntityUpdateAdapter(expenseDatabase_Impl, 2);
        this.__updateAdapterOfExpenseEntity = new EntityUpdateAdapter(expenseDatabase_Impl, 3);
        this.__updateAdapterOfInvoiceEntity = new EntityUpdateAdapter(expenseDatabase_Impl, 4);
        this.__updateAdapterOfApprovalRecordEntity = new EntityUpdateAdapter(expenseDatabase_Impl, 5);
        this.__updateAdapterOfWorkflowInstanceEntity = new EntityUpdateAdapter(expenseDatabase_Impl, 6);
        new EntityDeleteStatement(expenseDatabase_Impl, 0);
        this.__preparedStmtKind1 = new EntityDeleteStatement(expenseDatabase_Impl, 1);
        this.__preparedStmtKind2 = new EntityDeleteStatement(expenseDatabase_Impl, 2);
        this.__preparedStmtKind3 = new EntityDeleteStatement(expenseDatabase_Impl, 3);
        new EntityDeleteStatement(expenseDatabase_Impl, 4);
        this.__preparedStmtKind5 = new EntityDeleteStatement(expenseDatabase_Impl, 5);
    }

    public final Object getEnabledRules(Z3.c_2 $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM business_rules WHERE enabled = 1", 0);
        // false means no transaction wraps the read. The cancellation signal lets cancelling the
        // coroutine abort a running query. The last callable argument selects the row mapping and
        // must match the table read here.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 15), $completion);
    }

    public final Object findLatestEditSession(String spaceId, String actorId, String objectType, String targetId, Z3.j_2 $completion) {
        // IS instead of = lets a null targetId match rows whose targetId is NULL, because = with
        // NULL matches nothing. Only the most recently updated session is returned, and ties on
        // updatedAt come back in no fixed order.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM edit_sessions WHERE spaceId = ? AND actorId = ? AND objectType = ? AND targetId IS ? ORDER BY updatedAt DESC LIMIT 1", 4);
        _statement.bindString(1, spaceId);
        _statement.bindString(2, actorId);
        _statement.bindString(3, objectType);
        // A null target is bound through bindNull and a non-null one as text, keeping parameter 4
        // valid either way.
        if (targetId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, targetId);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 1), $completion);
    }

    public final Object getApplicationById(String id, Z3.c_2 $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM applications WHERE id = ?", 1);
        _statement.bindString(1, id);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 9), $completion);
    }

    public final Object getAttachmentsByExpense(String expenseId, Z3.c_2 $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM attachments WHERE expenseId = ?", 1);
        _statement.bindString(1, expenseId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 14), $completion);
    }

    public final Object getClaimById(String id, Z3.c_2 $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM claims WHERE id = ?", 1);
        _statement.bindString(1, id);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 26), $completion);
    }

    public final Object getClaimItemsByClaim(String claimId, Z3.c_2 $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM claim_items WHERE claimId = ?", 1);
        _statement.bindString(1, claimId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 27), $completion);
    }

    public final Object getExpenseById(String id, Z3.c_2 $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM expenses WHERE id = ?", 1);
        _statement.bindString(1, id);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 25), $completion);
    }

    public final Object getInvoiceById(String id, Z3.c_2 $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE id = ?", 1);
        _statement.bindString(1, id);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 10), $completion);
    }

    public final Object findInvoicesByNumberExcluding(String number, String excludedId, Z3.c_2 $completion) {
        // The id != ? clause keeps the invoice being checked from counting as its own duplicate
        // number.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE number = ? AND id != ?", 2);
        _statement.bindString(1, number);
        _statement.bindString(2, excludedId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 12), $completion);
    }

    public final Object getActiveClaimsForExpense(String expenseId, Z3.c_2 $completion) {
        // Claims in REJECTED or CANCELLED status are left out. There is no DISTINCT, so a claim
        // that lists the expense in several claim_items rows comes back once per row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT claims.* FROM claims INNER JOIN claim_items ON claims.id = claim_items.claimId WHERE claim_items.expenseId = ? AND claims.status NOT IN ('REJECTED','CANCELLED')", 1);
        _statement.bindString(1, expenseId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 18), $completion);
    }

    public final Object saveRecord(RecordEntity record, Z3.j_2 $completion) {
        // true runs the callable inside a transaction, so its writes commit or roll back together.
        // No cancellation signal is passed.
        return CoroutinesRoom.execute(this.database, true, new TransactionCallable(this, record, 1), $completion);
    }

    public final Object getActiveValidationRule(Z3.c_2 $completion) {
        // The active rule set is the single row whose id is the literal 'active', and the result
        // is null when that row is missing. Kind 1 selects the validation-rule mapping.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM validation_rules WHERE id = 'active' LIMIT 1", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new SingleRowQueryCallable(this, _statement, 1), $completion);
    }
}
