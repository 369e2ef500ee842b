/*
 * Room data access for the expense tables, built around one ExpenseDatabase_Impl. Reads bind their
 * arguments into a RoomSQLiteQuery and pass it, with an index that picks the row mapping, to
 * ExpenseQueryCallable or SingleRowQueryCallable, which CoroutinesRoom.execute runs and returns
 * through the Continuation. Writes use the insert and update adapters and the shared statements
 * made once in the constructor, either through the private write helper, which wraps each write in
 * one transaction, or through the write and delete callables. The observe methods return flows
 * that rerun a query when its table changes.
 */
package app.expense;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.smd.aiexpense.data.ExpenseDatabase_Impl;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ExpenseDao implements ExpenseDaoApi {
    /**
     * Set to the same instance as __db and db; the queries and writes here use this name, while
     * getDb returns db.
     */
    public final ExpenseDatabase_Impl database;
    /** The same database, under the names the query callables and the actions use. */
    public final ExpenseDatabase_Impl __db;
    public final ExpenseDatabase_Impl db;
    /**
     * Each insert adapter is built on the same database with its own index from 0 to 11 and is
     * reused for every insert of its entity.
     */
    public final EntityInsertAdapter approvalInsertAdapter;
    public final EntityInsertAdapter auditLogInsertAdapter;
    public final EntityInsertAdapter validationRuleInsertAdapter;
    public final EntityInsertAdapter editSessionInsertAdapter;
    public final EntityInsertAdapter applicationInsertAdapter;
    public final EntityInsertAdapter invoiceInsertAdapter;
    public final EntityInsertAdapter attachmentInsertAdapter;
    public final EntityInsertAdapter businessRuleInsertAdapter;
    public final EntityInsertAdapter chatMessageInsertAdapter;
    public final EntityInsertAdapter expenseInsertAdapter;
    public final EntityInsertAdapter claimInsertAdapter;
    public final EntityInsertAdapter claimItemInsertAdapter;
    /**
     * Update adapters take indexes 0 to 6; handle returns an int, which only upsertClaimItem
     * inspects.
     */
    public final EntityUpdateAdapter editSessionUpdateAdapter;
    public final EntityUpdateAdapter applicationUpdateAdapter;
    public final EntityUpdateAdapter invoiceUpdateAdapter;
    public final EntityUpdateAdapter businessRuleUpdateAdapter;
    public final EntityUpdateAdapter expenseUpdateAdapter;
    public final EntityUpdateAdapter claimUpdateAdapter;
    public final EntityUpdateAdapter claimItemUpdateAdapter;
    /**
     * Shared statements: Kind0 serves deleteEditSession, Kind1 updateChatActionJson (two binds),
     * Kind2 deleteClaimItemsByClaim, Kind3 deleteById, Kind4 deleteAttachment and Kind5
     * deleteBusinessRuleById.
     */
    public final EntityDeleteStatement __preparedStmtKind0;
    public final EntityDeleteStatement __preparedStmtKind1;
    public final EntityDeleteStatement __preparedStmtKind2;
    public final EntityDeleteStatement __preparedStmtKind3;
    public final EntityDeleteStatement __preparedStmtKind4;
    public final EntityDeleteStatement __preparedStmtKind5;

    /**
     * Every adapter and statement is built once here, and each call below reuses them instead of
     * preparing its statement again.
     */
    public ExpenseDao(ExpenseDatabase_Impl expenseDatabase_Impl) {
        this.database = expenseDatabase_Impl;
        this.__db = expenseDatabase_Impl;
        this.db = expenseDatabase_Impl;
        this.approvalInsertAdapter = new EntityInsertAdapter(expenseDatabase_Impl, 0);
        this.auditLogInsertAdapter = new EntityInsertAdapter(expenseDatabase_Impl, 1);
        this.validationRuleInsertAdapter = new EntityInsertAdapter(expenseDatabase_Impl, 2);
        this.editSessionInsertAdapter = new EntityInsertAdapter(expenseDatabase_Impl, 3);
        this.applicationInsertAdapter = new EntityInsertAdapter(expenseDatabase_Impl, 4);
        this.invoiceInsertAdapter = new EntityInsertAdapter(expenseDatabase_Impl, 5);
        this.attachmentInsertAdapter = new EntityInsertAdapter(expenseDatabase_Impl, 6);
        this.businessRuleInsertAdapter = new EntityInsertAdapter(expenseDatabase_Impl, 7);
        this.chatMessageInsertAdapter = new EntityInsertAdapter(expenseDatabase_Impl, 8);
        this.expenseInsertAdapter = new EntityInsertAdapter(expenseDatabase_Impl, 9);
        this.claimInsertAdapter = new EntityInsertAdapter(expenseDatabase_Impl, 10);
        this.claimItemInsertAdapter = new EntityInsertAdapter(expenseDatabase_Impl, 11);
        this.editSessionUpdateAdapter = new EntityUpdateAdapter(expenseDatabase_Impl, 0);
        this.applicationUpdateAdapter = new EntityUpdateAdapter(expenseDatabase_Impl, 1);
        this.invoiceUpdateAdapter = new EntityUpdateAdapter(expenseDatabase_Impl, 2);
        this.businessRuleUpdateAdapter = new EntityUpdateAdapter(expenseDatabase_Impl, 3);
        this.expenseUpdateAdapter = new EntityUpdateAdapter(expenseDatabase_Impl, 4);
        this.claimUpdateAdapter = new EntityUpdateAdapter(expenseDatabase_Impl, 5);
        this.claimItemUpdateAdapter = new EntityUpdateAdapter(expenseDatabase_Impl, 6);
        this.__preparedStmtKind0 = new EntityDeleteStatement(expenseDatabase_Impl, 0);
        this.__preparedStmtKind1 = new EntityDeleteStatement(expenseDatabase_Impl, 1);
        this.__preparedStmtKind2 = new EntityDeleteStatement(expenseDatabase_Impl, 2);
        this.__preparedStmtKind3 = new EntityDeleteStatement(expenseDatabase_Impl, 3);
        this.__preparedStmtKind4 = new EntityDeleteStatement(expenseDatabase_Impl, 4);
        this.__preparedStmtKind5 = new EntityDeleteStatement(expenseDatabase_Impl, 5);
    }

    @Override
    public final ExpenseDatabase_Impl getDb() {
        return this.db;
    }

    /**
     * inTransaction false keeps the read off the transaction executor; the Object returned is
     * either the result or the suspension marker, as for any suspending call from Java, and every
     * one-shot read below follows this pattern.
     */
    public final Object getEnabledRules(Continuation $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM business_rules WHERE enabled = 1", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 15), $completion);
    }

    public final Object findLatestEditSession(String spaceId, String actorId, String objectType, String targetId, Continuation $completion) {
        // targetId IS ? rather than = ? lets a null targetId, bound with bindNull, match rows
        // whose targetId is NULL, which = never matches; ordering by updatedAt descending with
        // LIMIT 1 keeps only the newest of several sessions for the same key.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM edit_sessions WHERE spaceId = ? AND actorId = ? AND objectType = ? AND targetId IS ? ORDER BY updatedAt DESC LIMIT 1", 4);
        _statement.bindString(1, spaceId);
        _statement.bindString(2, actorId);
        _statement.bindString(3, objectType);
        if (targetId == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, targetId);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 1), $completion);
    }

    public final Object getApplicationById(String id, Continuation $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM applications WHERE id = ?", 1);
        _statement.bindString(1, id);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 9), $completion);
    }

    public final Object getAttachmentsByExpense(String expenseId, Continuation $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM attachments WHERE expenseId = ?", 1);
        _statement.bindString(1, expenseId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 14), $completion);
    }

    public final Object getClaimById(String id, Continuation $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM claims WHERE id = ?", 1);
        _statement.bindString(1, id);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 26), $completion);
    }

    /**
     * No ORDER BY, so the claim's items come back in whatever order SQLite returns them.
     */
    public final Object getClaimItemsByClaim(String claimId, Continuation $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM claim_items WHERE claimId = ?", 1);
        _statement.bindString(1, claimId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 27), $completion);
    }

    public final Object getExpenseById(String id, Continuation $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM expenses WHERE id = ?", 1);
        _statement.bindString(1, id);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 25), $completion);
    }

    public final Object getInvoiceById(String id, Continuation $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE id = ?", 1);
        _statement.bindString(1, id);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 10), $completion);
    }

    public final Object findInvoicesByNumberExcluding(String number, String excludedId, Continuation $completion) {
        // id != ? keeps the given invoice out of its own result: for invoices A and B both
        // numbered N, number N with excludedId A returns only B.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE number = ? AND id != ?", 2);
        _statement.bindString(1, number);
        _statement.bindString(2, excludedId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 12), $completion);
    }

    public final Object getActiveClaimsForExpense(String expenseId, Continuation $completion) {
        // The inner join reaches claims through their items, so a claim whose items list the same
        // expense twice appears twice; claims in REJECTED or CANCELLED status are left out.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT claims.* FROM claims INNER JOIN claim_items ON claims.id = claim_items.claimId WHERE claim_items.expenseId = ? AND claims.status NOT IN ('REJECTED','CANCELLED')", 1);
        _statement.bindString(1, expenseId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 18), $completion);
    }

    /**
     * saveRecord and insertEditSession both take an Attachment and both go through
     * EditSessionWriteCallable, told apart only by kind 1 here and 0 there.
     */
    public final Object saveRecord(Attachment record, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new EditSessionWriteCallable(this, record, 1), $completion);
    }

    public final Object getActiveValidationRule(Continuation $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM validation_rules WHERE id = 'active' LIMIT 1", 0);
        // SingleRowQueryCallable kind 1 reaches its default branch, which maps the row into an
        // Action or returns null when no 'active' row exists.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new SingleRowQueryCallable(this, _statement, 1), $completion);
    }

    public final Object getInvoicesByExpense(String expenseId, Continuation $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE expenseId = ?", 1);
        _statement.bindString(1, expenseId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 11), $completion);
    }

    public final Object getClaimsByApplication(String applicationId, Continuation $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM claims WHERE applicationId = ?", 1);
        _statement.bindString(1, applicationId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 17), $completion);
    }

    public final Object getBusinessRuleById(String id, Continuation $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM business_rules WHERE id = ?", 1);
        _statement.bindString(1, id);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 16), $completion);
    }

    public final Object findExpenseByInvoiceAndAmount(String invoiceNumber, long amountCents, Continuation $completion) {
        // Index 29 is outside 0 to 28, so the callable's default branch maps the first expense row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM expenses WHERE invoiceNumber = ? AND amountCents = ? LIMIT 1", 2);
        _statement.bindString(1, invoiceNumber);
        // amountCents is bound as a long, so the match is on exact cents: an amount of 12.50 must
        // be passed as 1250.
        _statement.bindLong(2, amountCents);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 29), $completion);
    }

    public final Object findAuditLogByOperationId(String operationId, Continuation $completion) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audit_logs WHERE operationId = ? LIMIT 1", 1);
        _statement.bindString(1, operationId);
        // Kind 0 maps the first row into an AuditLogEntity, or yields null when no log has this
        // operationId.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new SingleRowQueryCallable(this, _statement, 0), $completion);
    }

    public final Object insertExpense(ExpenseEntity expense, Continuation $completion) {
        // Each write() call commits its own transaction, so inserting an expense and then a claim
        // makes two commits, and a failure in the second leaves the first in place.
        return write(() -> this.expenseInsertAdapter.insert(expense), $completion);
    }

    public final Object insertClaim(ClaimEntity claim, Continuation $completion) {
        return write(() -> this.claimInsertAdapter.insert(claim), $completion);
    }

    public final Object insertClaimItems(List<ClaimItemEntity> items, Continuation<? super Unit> $completion) {
        // The whole list goes through one adapter call inside one transaction, so an exception
        // part way rolls back every item of the list.
        return write(() -> this.claimItemInsertAdapter.insert(items), $completion);
    }

    public final Object insertApproval(ApprovalEntity approval, Continuation $completion) {
        return write(() -> this.approvalInsertAdapter.insert(approval), $completion);
    }

    public final Object insertAuditLog(AuditLogEntity log, Continuation $completion) {
        return write(() -> this.auditLogInsertAdapter.insert(log), $completion);
    }

    public final Object insertApplication(ApplicationEntity application, Continuation $completion) {
        // insertApplication passes kind 0 and updateApplication kind 1, and the invoice and rule
        // callables follow the same split; these writes are not wrapped by write(), so any
        // transaction is opened by the callable.
        return CoroutinesRoom.execute(this.database, true, new ApplicationWriteCallable(this, application, 0), $completion);
    }

    public final Object insertInvoice(InvoiceEntity invoice, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new InvoiceWriteCallable(this, invoice, 0), $completion);
    }

    public final Object insertAttachment(AttachmentEntity attachment, Continuation $completion) {
        return write(() -> this.attachmentInsertAdapter.insert(attachment), $completion);
    }

    public final Object insert(BusinessRuleEntity rule, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new RuleWriteCallable(this, rule, 0), $completion);
    }

    public final Object insertChatMessage(ChatEntity message, Continuation $completion) {
        return write(() -> this.chatMessageInsertAdapter.insert(message), $completion);
    }

    public final Object insertEditSession(Attachment session, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new EditSessionWriteCallable(this, session, 0), $completion);
    }

    public final Object saveValidationRule(Action rule, Continuation $completion) {
        // INSERT OR REPLACE: the single 'active' row is written whether or not it exists yet.
        return write(() -> this.validationRuleInsertAdapter.insert(rule), $completion);
    }

    public final Object updateExpense(ExpenseEntity expense, Continuation $completion) {
        // The int that handle returns is dropped here, unlike in upsertClaimItem, so the call
        // completes the same whatever handle returns.
        return write(() -> this.expenseUpdateAdapter.handle(expense), $completion);
    }

    public final Object updateClaim(ClaimEntity claim, Continuation $completion) {
        return write(() -> this.claimUpdateAdapter.handle(claim), $completion);
    }

    public final Object upsertClaimItem(ClaimItemEntity item, Continuation $completion) {
        // The update matches the claimId and expenseId pair; when no row has it, the item is inserted.
        return write(() -> {
            // Both steps run inside the one transaction that write() opens, so they commit or roll
            // back together; a handle result of 1 skips the insert.
            if (this.claimItemUpdateAdapter.handle(item) == 0) {
                this.claimItemInsertAdapter.insert(item);
            }
        }, $completion);
    }

    public final Object updateApplication(ApplicationEntity application, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new ApplicationWriteCallable(this, application, 1), $completion);
    }

    public final Object updateInvoice(InvoiceEntity invoice, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new InvoiceWriteCallable(this, invoice, 1), $completion);
    }

    public final Object updateBusinessRule(BusinessRuleEntity rule, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new RuleWriteCallable(this, rule, 1), $completion);
    }

    public final Object updateChatActionJson(String id, String actionJson, Continuation $completion) {
        return write(() -> {
            SupportSQLiteStatement stmt = this.__preparedStmtKind1.acquire();
            try {
                // The binds follow the statement's placeholders: the new JSON goes first and the
                // message id second.
                stmt.bindString(1, actionJson);
                stmt.bindString(2, id);
                stmt.executeUpdateDelete();
            } finally {
                this.__preparedStmtKind1.release(stmt);
            }
        }, $completion);
    }

    public final Object deleteById(String invoiceId, Continuation $completion) {
        // invoiceId goes into kind 1, which runs __preparedStmtKind3; DeleteByIdCallable opens its
        // own transaction, so this path does not use write().
        return CoroutinesRoom.execute(this.database, true, new DeleteByIdCallable(this, invoiceId, 1), $completion);
    }

    public final Object deleteClaimItemsByClaim(String claimId, Continuation $completion) {
        return CoroutinesRoom.execute(this.database, true, new DeleteByIdCallable(this, claimId, 0), $completion);
    }

    public final Object deleteBusinessRuleById(String id, Continuation $completion) {
        // Kind 5 has no case of its own and lands in DeleteByIdCallable's default, which runs
        // __preparedStmtKind5.
        return CoroutinesRoom.execute(this.database, true, new DeleteByIdCallable(this, id, 5), $completion);
    }

    public final Object deleteEditSession(String id, Continuation $completion) {
        // deleteWith runs inside the transaction opened by write(), and it gives the statement
        // back in its own finally before that transaction ends.
        return write(() -> deleteWith(this.__preparedStmtKind0, id), $completion);
    }

    public final Object deleteAttachment(String id, Continuation $completion) {
        return write(() -> deleteWith(this.__preparedStmtKind4, id), $completion);
    }

    public final Flow observeExpenses() {
        // Descending occurredAt puts the most recent expense first in each emission.
        return observe("SELECT * FROM expenses ORDER BY occurredAt DESC", "expenses", 19);
    }

    public final Flow observeClaims() {
        return observe("SELECT * FROM claims ORDER BY createdAt DESC", "claims", 20);
    }

    public final Flow observeApprovals() {
        return observe("SELECT * FROM approvals ORDER BY createdAt DESC", "approvals", 21);
    }

    public final Flow observeAuditLogs() {
        return observe("SELECT * FROM audit_logs ORDER BY createdAt DESC", "audit_logs", 22);
    }

    public final Flow observeClaimItems() {
        return observe("SELECT * FROM claim_items", "claim_items", 23);
    }

    public final Flow observeEditSessions() {
        return observe("SELECT * FROM edit_sessions ORDER BY updatedAt DESC", "edit_sessions", 0);
    }

    public final Flow observeValidationRule() {
        return observe("SELECT * FROM validation_rules WHERE id = 'active' LIMIT 1", "validation_rules", 24);
    }

    public final Flow observeApplications() {
        return observe("SELECT * FROM applications ORDER BY createdAt DESC", "applications", 2);
    }

    public final Flow observeInvoices() {
        return observe("SELECT * FROM invoices ORDER BY createdAt DESC", "invoices", 3);
    }

    public final Flow observeAttachments() {
        return observe("SELECT * FROM attachments ORDER BY createdAt DESC", "attachments", 4);
    }

    public final Flow observeBusinessRules() {
        return observe("SELECT * FROM business_rules ORDER BY createdAt DESC", "business_rules", 5);
    }

    public final Object latestMessage(String scope, Continuation $completion) {
        // Ordering by createdAt descending with LIMIT 1 returns at most the newest message of the
        // scope.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_messages WHERE scope = ? ORDER BY createdAt DESC LIMIT 1", 1);
        _statement.bindString(1, scope);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 7), $completion);
    }

    public final Object actionJsonFor(String id, Continuation $completion) {
        // Only the actionJson column is selected, so index 8 maps a one-column result.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT actionJson FROM chat_messages WHERE id = ?", 1);
        _statement.bindString(1, id);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new ExpenseQueryCallable(this, _statement, 8), $completion);
    }

    public final Flow observeChatMessages() {
        // Unlike the other observed lists, chat messages come oldest first, by ascending
        // createdAt.
        return observe("SELECT * FROM chat_messages ORDER BY createdAt", "chat_messages", 6);
    }

    /**
     * A flow that runs the query again whenever the table changes. The query callable keeps the
     * statement for its repeated runs (indexes 0, 2 to 6 and 19 to 24) and releases it in finalize.
     */
    private Flow observe(String sql, String table, int queryIndex) {
        // The statement has no placeholders; the one-table array makes Room rerun it only on
        // changes to that table, so a change to claim_items does not re-emit observeClaims.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[] {table}, new ExpenseQueryCallable(this, _statement, queryIndex));
    }

    /** Runs one write in its own transaction, as Room runs a suspending insert, update or delete. */
    private Object write(Runnable write, Continuation $completion) {
        // If write.run throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the change back before the exception reaches the caller.
        Callable<Unit> callable = () -> {
            this.database.beginTransaction();
            try {
                write.run();
                this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.database.endTransaction();
            }
        };
        // inTransaction true sends the callable to Room's transaction executor; the transaction
        // itself is the one the callable above opens.
        return CoroutinesRoom.execute(this.database, true, callable, $completion);
    }

    private static void deleteWith(EntityDeleteStatement statement, String id) {
        // The id fills the statement's single placeholder; release in finally returns the shared
        // statement even if the delete throws, so the next acquire can reuse it.
        SupportSQLiteStatement stmt = statement.acquire();
        try {
            stmt.bindString(1, id);
            stmt.executeUpdateDelete();
        } finally {
            statement.release(stmt);
        }
    }
}
