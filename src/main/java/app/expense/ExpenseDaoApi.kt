package app.expense

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.Update
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

/**
 * The DAO as the app declares it; [ExpenseDao] is its implementation in the shape Room generates.
 * Reads and writes suspend, the observe* queries are flows that emit again after every write to
 * their table.
 */
@Dao
interface ExpenseDaoApi {
    /** The database the queries run on, for callers that run a query callable themselves. */
    val db: RoomDatabase

    @Query("SELECT * FROM business_rules WHERE enabled = 1")
    suspend fun getEnabledRules(): List<BusinessRuleEntity>

    @Query("SELECT * FROM edit_sessions WHERE spaceId = :spaceId AND actorId = :actorId AND objectType = :objectType AND targetId IS :targetId ORDER BY updatedAt DESC LIMIT 1")
    suspend fun findLatestEditSession(spaceId: String, actorId: String, objectType: String, targetId: String?): EditSessionEntity?

    @Query("SELECT * FROM applications WHERE id = :id")
    suspend fun getApplicationById(id: String): ApplicationEntity?

    @Query("SELECT * FROM attachments WHERE expenseId = :expenseId")
    suspend fun getAttachmentsByExpense(expenseId: String): List<AttachmentEntity>

    @Query("SELECT * FROM claims WHERE id = :id")
    suspend fun getClaimById(id: String): ClaimEntity?

    @Query("SELECT * FROM claim_items WHERE claimId = :claimId")
    suspend fun getClaimItemsByClaim(claimId: String): List<ClaimItemEntity>

    @Query("SELECT * FROM expenses WHERE id = :id")
    suspend fun getExpenseById(id: String): ExpenseEntity?

    @Query("SELECT * FROM invoices WHERE id = :id")
    suspend fun getInvoiceById(id: String): InvoiceEntity?

    @Query("SELECT * FROM invoices WHERE number = :number AND id != :excludedId")
    suspend fun findInvoicesByNumberExcluding(number: String, excludedId: String): List<InvoiceEntity>

    @Query("SELECT claims.* FROM claims INNER JOIN claim_items ON claims.id = claim_items.claimId WHERE claim_items.expenseId = :expenseId AND claims.status NOT IN ('REJECTED','CANCELLED')")
    suspend fun getActiveClaimsForExpense(expenseId: String): List<ClaimEntity>

    /** Updates the edit session (its draft values and lock) in one transaction. */
    @Update
    suspend fun saveRecord(record: RecordEntity)

    @Query("SELECT * FROM validation_rules WHERE id = 'active' LIMIT 1")
    suspend fun getActiveValidationRule(): ValidationRuleEntity?

    @Query("SELECT * FROM invoices WHERE expenseId = :expenseId")
    suspend fun getInvoicesByExpense(expenseId: String): List<InvoiceEntity>

    @Query("SELECT * FROM claims WHERE applicationId = :applicationId")
    suspend fun getClaimsByApplication(applicationId: String): List<ClaimEntity>

    @Query("SELECT * FROM business_rules WHERE id = :id")
    suspend fun getBusinessRuleById(id: String): BusinessRuleEntity?

    @Query("SELECT * FROM expenses WHERE invoiceNumber = :invoiceNumber AND amountCents = :amountCents LIMIT 1")
    suspend fun findExpenseByInvoiceAndAmount(invoiceNumber: String, amountCents: Long): ExpenseEntity?

    @Query("SELECT * FROM audit_logs WHERE operationId = :operationId LIMIT 1")
    suspend fun findAuditLogByOperationId(operationId: String): AuditLogEntity?

    @Insert
    suspend fun insertExpense(expense: ExpenseEntity)

    @Insert
    suspend fun insertClaim(claim: ClaimEntity)

    @Insert
    suspend fun insertClaimItems(items: List<ClaimItemEntity>)

    @Insert
    suspend fun insertApproval(approval: ApprovalEntity)

    @Insert
    suspend fun insertAuditLog(log: AuditLogEntity)

    @Insert
    suspend fun insertApplication(application: ApplicationEntity)

    @Insert
    suspend fun insertInvoice(invoice: InvoiceEntity)

    @Insert
    suspend fun insertAttachment(attachment: AttachmentEntity)

    @Insert
    suspend fun insert(rule: BusinessRuleEntity)

    @Insert
    suspend fun insertChatMessage(message: ChatEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEditSession(session: EditSessionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveValidationRule(rule: ValidationRuleEntity)

    @Update
    suspend fun updateExpense(expense: ExpenseEntity)

    @Update
    suspend fun updateClaim(claim: ClaimEntity)

    @Upsert
    suspend fun upsertClaimItem(item: ClaimItemEntity)

    @Update
    suspend fun updateApplication(application: ApplicationEntity)

    @Update
    suspend fun updateInvoice(invoice: InvoiceEntity)

    @Update
    suspend fun updateBusinessRule(rule: BusinessRuleEntity)

    @Query("UPDATE chat_messages SET actionJson = :actionJson WHERE id = :id")
    suspend fun updateChatActionJson(id: String, actionJson: String)

    @Query("SELECT * FROM chat_messages WHERE scope = :scope ORDER BY createdAt DESC LIMIT 1")
    suspend fun latestMessage(scope: String): ChatEntity?

    @Query("SELECT actionJson FROM chat_messages WHERE id = :id")
    suspend fun actionJsonFor(id: String): String?

    @Query("DELETE FROM invoices WHERE id = :invoiceId")
    suspend fun deleteById(invoiceId: String)

    @Query("DELETE FROM claim_items WHERE claimId = :claimId")
    suspend fun deleteClaimItemsByClaim(claimId: String)

    @Query("DELETE FROM business_rules WHERE id = :id")
    suspend fun deleteBusinessRuleById(id: String)

    @Query("DELETE FROM edit_sessions WHERE id = :id")
    suspend fun deleteEditSession(id: String)

    @Query("DELETE FROM attachments WHERE id = :id")
    suspend fun deleteAttachment(id: String)

    @Query("SELECT * FROM expenses ORDER BY occurredAt DESC")
    fun observeExpenses(): Flow<List<ExpenseEntity>>

    @Query("SELECT * FROM claims ORDER BY createdAt DESC")
    fun observeClaims(): Flow<List<ClaimEntity>>

    @Query("SELECT * FROM approvals ORDER BY createdAt DESC")
    fun observeApprovals(): Flow<List<ApprovalEntity>>

    @Query("SELECT * FROM audit_logs ORDER BY createdAt DESC")
    fun observeAuditLogs(): Flow<List<AuditLogEntity>>

    @Query("SELECT * FROM claim_items")
    fun observeClaimItems(): Flow<List<ClaimItemEntity>>

    @Query("SELECT * FROM edit_sessions ORDER BY updatedAt DESC")
    fun observeEditSessions(): Flow<List<EditSessionEntity>>

    @Query("SELECT * FROM validation_rules WHERE id = 'active' LIMIT 1")
    fun observeValidationRule(): Flow<ValidationRuleEntity?>

    @Query("SELECT * FROM applications ORDER BY createdAt DESC")
    fun observeApplications(): Flow<List<ApplicationEntity>>

    @Query("SELECT * FROM invoices ORDER BY createdAt DESC")
    fun observeInvoices(): Flow<List<InvoiceEntity>>

    @Query("SELECT * FROM attachments ORDER BY createdAt DESC")
    fun observeAttachments(): Flow<List<AttachmentEntity>>

    @Query("SELECT * FROM business_rules ORDER BY createdAt DESC")
    fun observeBusinessRules(): Flow<List<BusinessRuleEntity>>

    @Query("SELECT * FROM chat_messages ORDER BY createdAt")
    fun observeChatMessages(): Flow<List<ChatEntity>>
}

/** The query callable under the name the actions use; it runs on [ExpenseDao]'s database. */
fun DaoQueryCallable(dao: ExpenseDaoApi, query: RoomSQLiteQuery, queryIndex: Int) =
    ExpenseQueryCallable(dao as ExpenseDao, query, queryIndex)

// The workflows call some of these queries and writes under other names.

suspend fun ExpenseDaoApi.getEnabledBusinessRules() = getEnabledRules()

suspend fun ExpenseDaoApi.findEditSession(spaceId: String, actorId: String, objectType: String, targetId: String?) =
    findLatestEditSession(spaceId, actorId, objectType, targetId)

suspend fun ExpenseDaoApi.updateEditSession(session: EditSessionEntity) = saveRecord(session)

suspend fun ExpenseDaoApi.findInvoiceByNumberExcludingId(number: String, excludedId: String) =
    findInvoicesByNumberExcluding(number, excludedId)

suspend fun ExpenseDaoApi.findDuplicateInvoices(number: String, excludedId: String) =
    findInvoicesByNumberExcluding(number, excludedId)

suspend fun ExpenseDaoApi.getClaimItems(claimId: String) = getClaimItemsByClaim(claimId)

/** Claims that hold the expense, left out those REJECTED or CANCELLED. */
suspend fun ExpenseDaoApi.getClaimsForExpense(expenseId: String) = getActiveClaimsForExpense(expenseId)

suspend fun ExpenseDaoApi.updateClaimTransaction(claim: ClaimEntity) = updateClaim(claim)

suspend fun ExpenseDaoApi.updateExpenseTransaction(expense: ExpenseEntity) = updateExpense(expense)

suspend fun ExpenseDaoApi.updateInvoiceTransaction(invoice: InvoiceEntity) = updateInvoice(invoice)

suspend fun ExpenseDaoApi.insertApprovalTransaction(approval: ApprovalEntity) = insertApproval(approval)

suspend fun ExpenseDaoApi.runInTransaction(expense: ExpenseEntity) = updateExpense(expense)

suspend fun ExpenseDaoApi.updateActionJson(actionJson: String, id: String) = updateChatActionJson(id, actionJson)
