/*
 * Runs the expense app's data work on a Room database: it exposes DAO streams to the screens,
 * checks claims, applications and invoices, and writes expenses, claims, edit sessions and rules.
 * Most writing methods run inside database.withTransaction. Several of them first call
 * checkIdempotency, which looks up an audit row by operation id. The audit row written later in
 * the same transaction is what lets a retry with that id return the earlier result and not write
 * twice. The checks collect every issue and do not stop at the first one; submitClaim refuses only
 * when at least one issue is blocking. The workflow actions (SaveApplicationAction,
 * StartFlowAction, RemoveInvoiceAction) receive the repository itself and call back into its
 * methods.
 */
package app.expense

import androidx.room.withTransaction
import app.expense.config.ExpenseConfig
import app.expense2.ExpenseRules
import app.expense2.ExpenseTypes
import app.expense2.ExpenseValidator
import app.expense2.ValidationIssue
import com.smd.aiexpense.data.ExpenseDatabase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import org.json.JSONObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * 报销事务层：每一个用户确认动作都是一笔完整事务，失败不留下半份数据。
 */
class ExpenseRepository(val database: ExpenseDatabase) {
    /**
     * All reads and writes go through this single DAO, so calls made inside withTransaction share
     * the database transaction.
     */
    val dao = database.expenseDao()

    private val sequence = AtomicLong(System.currentTimeMillis() * 1000)

    /**
     * Each stream below is a plain DAO observation; it re-emits whenever Room sees its table
     * change.
     */
    val expensesFlow = dao.observeExpenses()

    val claimsFlow = dao.observeClaims()

    val approvalsFlow = dao.observeApprovals()

    val auditLogsFlow = dao.observeAuditLogs()

    val claimItemsFlow = dao.observeClaimItems()

    val editSessionsFlow = dao.observeEditSessions()

    // 未配置规则时使用默认规则
    val activeRuleFlow = dao.observeValidationRule()
        .map { it ?: ValidationRuleEntity("active", 500_000L, 5_000_000L, true, true, false, 1, false, System.currentTimeMillis()) }
        .distinctUntilChanged()

    /**
     * combine waits until each of the five streams has emitted once, then builds a new bundle
     * whenever any one of them changes.
     */
    val combinedFlow = combine(
        dao.observeApplications(),
        dao.observeInvoices(),
        dao.observeAttachments(),
        dao.observeBusinessRules(),
        dao.observeChatMessages()
    ) { applications, invoices, attachments, businessRules, chatMessages ->
        ApplicationRepositoryBundle(applications, invoices, attachments, businessRules, chatMessages)
    }

    /**
     * The row gets a fresh UUID as its own key, and operationId goes in a separate column; that
     * column is the one checkIdempotency searches.
     */
    private suspend fun audit(entityType: String, summary: String, entityId: String, action: String, operationId: String) {
        dao.insertAuditLog(
            AuditLogEntity(newUuid(), operationId, entityType, entityId, action, summary, System.currentTimeMillis())
        )
    }

    // 仅当关联的报销单都处于草稿或退回状态时，费用才可编辑
    suspend fun isExpenseEditable(expenseId: String): Boolean =
        dao.getClaimsForExpense(expenseId).all { it.status in setOf("DRAFT", "RETURNED") }

    // 重新读取发票；任何一张已被关联或已变化时返回 null
    suspend fun refreshAvailableInvoices(invoices: List<InvoiceEntity>): List<InvoiceEntity>? {
        // An empty batch or one of more than 50 invoices is turned down before the database is
        // read.
        if (invoices.isEmpty() || invoices.size > 50) return null
        // Rejects repeated ids: for three invoices where two share an id, the set has 2 entries
        // against a list size of 3, so the result is null.
        if (invoices.map { it.invoiceId }.toSet().size != invoices.size) return null
        return invoices.map { invoice ->
            val current = dao.getInvoiceById(invoice.invoiceId)
            // The return inside map leaves the whole function, so one stale, linked or deleted
            // invoice makes the result null. A changed version means the caller's copy is out of
            // date.
            if (current == null || current.expenseId != null || current.version != invoice.version) return null
            current
        }
    }

    /**
     * Builds the full list of issues for a claim from its items, its expenses, its invoices, the
     * active rule, the linked application's budget and the enabled business rules; only the
     * blocking flag decides whether submitClaim accepts it.
     */
    suspend fun validateClaim(claimId: String): List<ValidationIssue> {
        val claim = dao.getClaimById(claimId)
            ?: return listOf(ValidationIssue("claim.missing", "报销单不存在", true))
        // An item whose expense row no longer exists is dropped here, and the item loop below then
        // reports it as an invalid amount.
        val expenses = dao.getClaimItems(claimId).mapNotNull { dao.getExpenseById(it.expenseId) }
        // Falls back to the same default rule that activeRuleFlow emits when no rule row is saved.
        val rule = dao.getActiveValidationRule()
            ?: ValidationRuleEntity("active", 500_000L, 5_000_000L, true, true, false, 1, false, System.currentTimeMillis())
        val businessRules = dao.getEnabledBusinessRules()
        val issues = mutableListOf<ValidationIssue>()
        // Every expense is passed in with its status set to AVAILABLE, whatever status it has
        // stored.
        issues += ExpenseValidator.validateClaim(expenses.map { it.copy(status = "AVAILABLE") }, rule)
        val items = dao.getClaimItems(claimId)
        // The stored total must equal the sum of the item amounts; for items of 1200 and 800
        // cents, a claim total of 2500 adds this issue.
        if (claim.totalCents != items.sumOf { it.requestedAmountCents }) {
            issues += ValidationIssue("claim.total", "单据总额与本次报销金额不一致，请重新编辑保存", true)
        }
        for (item in items) {
            val expense = expenses.firstOrNull { it.id == item.expenseId }
            // The requested amount must lie between 1 and the expense amount: for an expense of
            // 3000 cents, a request of 0 or 3500 fails here.
            if (expense == null || item.requestedAmountCents !in 1L..expense.amountCents) {
                issues += ValidationIssue("claim.item.amount", "本次报销金额无效", true)
            }
            // A partial request, for example 2000 of 3000 cents, also needs a non-blank difference
            // reason.
            if (expense != null && item.requestedAmountCents < expense.amountCents && item.differenceReason.isBlank()) {
                issues += ValidationIssue("claim.item.reason", "部分报销需填写差异原因", true)
            }
        }
        if (claim.payee.isBlank() || claim.claimTitle.isBlank()) {
            issues += ValidationIssue("claim.required", "请填写标题和收款人", true)
        }
        val applicationId = claim.applicationId
        if (applicationId != null) {
            val application = dao.getApplicationById(applicationId)
            if (application == null || application.status != "APPROVED") {
                issues += ValidationIssue("application.status", "关联申请尚未批准", true)
            } else {
                // Only other claims that are submitted, approved or paid use up the budget;
                // drafts, returned claims and this claim itself do not count.
                val used = dao.getClaimsByApplication(applicationId)
                    .filter { it.claimId != claimId && it.status in setOf("SUBMITTED", "APPROVED", "PAID") }
                    .sumOf { it.totalCents }
                // For an application of 10000 cents with 6000 already used, a claim of 5000
                // exceeds the 4000 left and adds the budget issue.
                if (claim.totalCents > application.totalCents - used) {
                    issues += ValidationIssue("application.budget", "累计报销超过申请剩余额度，请调整费用或重新申请", true)
                }
            }
        }
        // The CLAIM-scope business rules see the claim fields as strings, with a missing
        // application id passed as an empty string.
        issues += ExpenseRules.evaluateRules(
            businessRules,
            "CLAIM",
            mapOf(
                "totalCents" to claim.totalCents.toString(),
                "expenseCount" to expenses.size.toString(),
                "applicationId" to (claim.applicationId ?: ""),
                "purpose" to claim.purpose,
                "payee" to claim.payee
            ),
            claim.claimTitle,
            ""
        )
        for (expense in expenses) {
            val invoices = dao.getInvoicesByExpense(expense.id)
            val attachments = dao.getAttachmentsByExpense(expense.id)
            // The attachment is taken from the expense itself, otherwise from its first attachment
            // row, otherwise from the first invoice that has a source URI.
            val attachmentUri = expense.attachmentUri
                ?: attachments.firstOrNull()?.uri
                ?: invoices.firstOrNull { it.sourceUri.isNotBlank() }?.sourceUri
            // 数电发票要求在下方单独校验
            issues += ExpenseValidator.validateExpense(
                expense.copy(attachmentUri = attachmentUri),
                rule.copy(digitalInvoiceOnly = false)
            ).map { ValidationIssue(it.code, "${expense.category} · ${expense.merchant}：${it.message}", it.blocking) }
            issues += ExpenseTypes.validateExpense(expense)
            // With the digital-only rule on, an expense that has no invoices also fails, as does
            // one with any invoice of a type other than DIGITAL.
            if (rule.digitalInvoiceOnly && (invoices.isEmpty() || invoices.any { it.invoiceType != "DIGITAL" })) {
                issues += ValidationIssue("invoice.type.digital_required", "${expense.merchant}：所有发票必须是数电发票", true)
            }
            // A malformed fieldsJson counts as no extra fields and raises no issue of its own.
            val extra = runCatching { ExpenseConfig.normalizeFieldAliases(expense.fieldsJson) }.getOrDefault(JSONObject())
            // Each extra field becomes a string value. In the map built below, a fixed key such as
            // amountCents replaces an extra field of the same name, because the right-hand map
            // wins in the plus.
            val extraValues = extra.keys().asSequence().associateWith { extra.optString(it) }
            issues += ExpenseRules.evaluateRules(
                businessRules,
                "EXPENSE",
                extraValues + mapOf(
                    "amountCents" to expense.amountCents.toString(),
                    "merchant" to expense.merchant,
                    "note" to expense.note,
                    "invoiceCount" to invoices.size.toString(),
                    "attachmentCount" to attachments.size.toString()
                ),
                "${expense.category} · ${expense.merchant}",
                expense.category
            )
            for (invoice in invoices) {
                issues += validateInvoice(invoice)
                // The invoice's own id is passed so that the lookup does not match the invoice
                // against itself.
                if (invoice.invoiceNumber.isNotBlank() && dao.findDuplicateInvoices(invoice.invoiceNumber, invoice.invoiceId).isNotEmpty()) {
                    issues += ValidationIssue("invoice.duplicate", "发票存在重复记录，请核实后提交", true)
                }
                if (invoice.verificationCode == "VER01001") {
                    issues += ValidationIssue("invoice.not_found", "发票不存在，请核实真实性", true)
                }
                issues += ExpenseRules.evaluateRules(
                    businessRules,
                    "INVOICE",
                    mapOf(
                        "amountCents" to invoice.amountCents.toString(),
                        "number" to invoice.invoiceNumber,
                        "type" to invoice.invoiceType,
                        "buyer" to invoice.buyer,
                        "buyerTaxNo" to invoice.buyerTaxNo,
                        "seller" to invoice.seller,
                        "verificationCode" to invoice.verificationCode,
                        "sourceUri" to invoice.sourceUri
                    ),
                    "发票 ${invoice.invoiceNumber.ifBlank { "未填票号" }}",
                    expense.category
                )
            }
        }
        return issues
    }

    /**
     * Computes the dashboard figures from lists the caller already holds; the month bounds come
     * from the current date in the device's default time zone.
     */
    fun buildSummary(expenses: List<ExpenseEntity>, claims: List<ClaimEntity>): DashboardSummary {
        val monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant()
            .toEpochMilli()
        val nextMonthStart = LocalDate.now().withDayOfMonth(1).plusMonths(1L).atStartOfDay(ZoneId.systemDefault())
            .toInstant().toEpochMilli()
        // The range is half-open, so an expense at exactly the next month's start falls outside
        // this month.
        val thisMonth = expenses.filter { it.occurredAt in monthStart until nextMonthStart }
        val monthTotal = thisMonth.sumOf { it.amountCents }
        // The available total covers all dates, not just the current month.
        val availableTotal = expenses.filter { it.status == "AVAILABLE" }.sumOf { it.amountCents }
        val claimCount = claims.size
        val submittedCount = claims.count { it.status == "SUBMITTED" }
        // The top category is the one with the largest sum this month; it is null when nothing
        // falls in the month, and on a tie maxByOrNull keeps the first group it met.
        val topCategory = thisMonth.groupBy { it.category }
            .maxByOrNull { (_, items) -> items.sumOf { it.amountCents } }
            ?.key
        return DashboardSummary(monthTotal, availableTotal, claimCount, submittedCount, topCategory)
    }

    /**
     * Checks an application's required text, its detail lines against its stated total, and its
     * trips, adding one issue for each problem found.
     */
    fun validateApplication(application: ApplicationEntity): List<ValidationIssue> = buildList {
        if (application.title.isBlank() || application.reason.isBlank() || application.department.isBlank()) {
            add(ValidationIssue("application.required", "请填写申请标题、事由和部门", true))
        }
        // Unparseable detailsJson is handled like an empty list and yields the at-least-one-detail
        // issue.
        val details = runCatching { JSONArray(application.detailsJson) }.getOrNull()
        var total: Long
        if (details != null && details.length() != 0) {
            total = 0L
            for (index in 0 until details.length()) {
                val detail = details.optJSONObject(index)
                // A line counts only with a known category, a positive amount and a non-blank
                // note. Lines that fail add an issue with their 1-based position and are left out
                // of the total.
                if (detail != null &&
                    ExpenseTypes.findExpenseType(detail.optString("category")) != null &&
                    detail.optLong("amountCents") > 0L &&
                    detail.optString("note").isNotBlank()
                ) {
                    // 溢出时总额记为 -1
                    total = runCatching { Math.addExact(total, detail.getLong("amountCents")) }.getOrDefault(-1L)
                    continue
                }
                add(ValidationIssue("application.detail", "第 ${index + 1} 项需填写费用类型、预算和用途", true))
            }
        } else {
            add(ValidationIssue("application.details", "至少添加一项申请明细", true))
            total = 0L
        }
        // Valid lines of 1000 and 2500 cents give 3500, which must equal totalCents exactly; a
        // total of zero always fails.
        if (total <= 0L || total != application.totalCents) {
            add(ValidationIssue("application.total", "申请总额与明细不一致", true))
        }
        // Unparseable tripsJson is an issue, but an empty array passes, so an application may have
        // no trips.
        val trips = runCatching { JSONArray(application.tripsJson) }.getOrNull()
        if (trips == null) {
            add(ValidationIssue("application.trips", "行程信息格式不正确", true))
        } else {
            for (index in 0 until trips.length()) {
                val trip = trips.optJSONObject(index)
                if (trip == null) {
                    add(ValidationIssue("trip.invalid", "行程格式不正确", true))
                } else {
                    // The space is swapped for T so that a date and time written with a space
                    // parse as an ISO local date-time. A missing key throws inside runCatching and
                    // leaves the value null.
                    val start = runCatching { LocalDateTime.parse(trip.getString("startTime").replace(' ', 'T')) }.getOrNull()
                    val end = runCatching { LocalDateTime.parse(trip.getString("endTime").replace(' ', 'T')) }.getOrNull()
                    if (trip.optString("departure").isNotBlank() &&
                        trip.optString("arrival").isNotBlank() &&
                        start != null && end != null && end.isAfter(start)
                    ) {
                        continue
                    }
                    add(ValidationIssue("trip.required", "第 ${index + 1} 段行程需填写起止城市及正确的起止时间", true))
                }
            }
        }
    }

    /**
     * Saves a form as a new expense; force saves it even when the type checks return issues. The
     * audit row uses the new expense id as its operation id, so this path does no idempotency
     * check.
     */
    suspend fun insertExpense(form: ExpenseForm, force: Boolean = false): ActionResult {
        val expenseId = newUuid()
        return database.withTransaction {
            val expense = form.toEntity(expenseId)
            val issues = ExpenseTypes.validateExpense(expense)
            if (issues.isNotEmpty() && !force) return@withTransaction ActionResult.Rejected(issues)
            dao.insertExpense(expense)
            audit("expense", "费用·${expense.category}·${expense.merchant}", expenseId, "expense.create", expenseId)
            ActionResult.Success(expenseId, "已入账")
        }
    }

    /**
     * Creates a draft claim whose total is the sum of the invoices as re-read from the database,
     * not the caller's copies.
     */
    suspend fun createClaim(
        invoices: List<InvoiceEntity>,
        title: String,
        payee: String,
        purpose: String,
        operationId: String
    ): ActionResult {
        // The ids are drawn before the transaction, so a retried call comes with new ids;
        // checkIdempotency is what returns the first result.
        val claimId = newUuid()
        return database.withTransaction {
            // A repeated operation id returns before the invoices are read again, so a retry
            // succeeds even though the invoices may have changed in the meantime.
            checkIdempotency(operationId, "claim.create", null)?.let { return@withTransaction it }
            val available = refreshAvailableInvoices(invoices)
                ?: return@withTransaction failureResult("claim.batch.invoice.unavailable", "部分单据不存在或已成功关联，请刷新后重试")
            dao.insertClaim(
                ClaimEntity(
                    claimId = claimId,
                    claimNumber = "BX-${System.currentTimeMillis()}-${newUuid().take(4)}",
                    claimTitle = title,
                    totalCents = available.sumOf { it.amountCents },
                    status = "DRAFT",
                    submittedAt = null,
                    version = 1,
                    createdAt = System.currentTimeMillis(),
                    applicationId = null,
                    purpose = purpose,
                    payee = payee,
                    paymentReference = "",
                    paidAt = null,
                    fieldsJson = "{}"
                )
            )
            // This audit row carries operationId, which is what turns a later call with the same
            // id into the already-handled result.
            audit("claim", "报销·${title}·${available.size} 张单据", claimId, "claim.create", operationId)
            ActionResult.Success(claimId, "草稿已保存")
        }
    }

    /**
     * Records a manual expense; a repeated operationId returns the first result without writing a
     * second row.
     */
    suspend fun addExpense(
        category: String,
        merchant: String,
        amountCents: Long,
        paymentMethod: String,
        note: String,
        attachmentUri: String,
        invoiceMode: String = "UNSPECIFIED",
        operationId: String,
        occurredAt: Long
    ): ActionResult {
        val expenseId = newUuid()
        return database.withTransaction {
            checkIdempotency(operationId, "expense.create", null)?.let { return@withTransaction it }
            val expense = ExpenseEntity(
                id = expenseId,
                category = category,
                merchant = merchant,
                amountCents = amountCents,
                occurredAt = occurredAt,
                invoiceNumber = null,
                note = note,
                attachmentUri = attachmentUri,
                invoiceType = invoiceMode,
                // The expense has no payment-method column; the method is kept with its fields.
                fieldsJson = JSONObject().put("paymentMethod", paymentMethod).toString()
            )
            dao.insertExpense(expense)
            audit("expense", "费用·${category}·${merchant}", expenseId, "expense.create", operationId)
            ActionResult.Success(expenseId, "已入账")
        }
    }

    /**
     * Each call returns a new random UUID string; the companion object has the same helper for
     * callers outside an instance.
     */
    fun newUuid(): String = UUID.randomUUID().toString()

    fun validateInvoice(invoice: InvoiceEntity): List<ValidationIssue> = buildList {
        if (invoice.amountCents <= 0L) {
            add(ValidationIssue("invoice.amount", "发票金额必须大于 0", true))
        }
        val tax = invoice.taxCents
        // The tax may equal zero or the full amount; only values outside that range are flagged.
        if (tax < 0L || tax > invoice.amountCents) {
            add(ValidationIssue("invoice.tax", "税额应在 0 与价税合计之间", true))
        }
        // The date must be ISO yyyy-MM-dd and no later than today's date in the default zone.
        val date = runCatching { LocalDate.parse(invoice.invoiceDate) }.getOrNull()
        if (date == null || date.isAfter(LocalDate.now())) {
            add(ValidationIssue("invoice.date", "请填写有效的开票日期，不能晚于今天", true))
        }
        if (invoice.seller.isBlank()) {
            add(ValidationIssue("invoice.seller", "请填写销售方", true))
        }
        // The type must match an InvoiceType entry name exactly, case included.
        if (invoice.invoiceType !in InvoiceType.entries.map { it.name }) {
            add(ValidationIssue("invoice.type", "请选择有效发票类型", true))
        }
    }

    fun failureResult(code: String, message: String): Rejected =
        ActionResult.Rejected(listOf(ValidationIssue(code, message, true)))

    /**
     * Moves a draft or returned claim to SUBMITTED and opens an approval. The checks run in order:
     * existence, the total the caller saw, status, then validateClaim.
     */
    suspend fun submitClaim(claimId: String, expectedTotalCents: Long?): ActionResult {
        val approvalId = newUuid()
        return database.withTransaction {
            val claim = dao.getClaimById(claimId)
                ?: return@withTransaction failureResult("claim.missing", "报销单不存在")
            // A null expectedTotalCents skips this check; a value that differs means the claim
            // changed after the caller read it.
            if (expectedTotalCents != null && claim.totalCents != expectedTotalCents) {
                return@withTransaction failureResult("claim.changed", "报销单已变化，请刷新后重试")
            }
            if (claim.status !in setOf("DRAFT", "RETURNED")) {
                return@withTransaction failureResult("claim.status", "报销单当前状态不能提交")
            }
            val issues = validateClaim(claimId)
            // Only blocking issues stop the submit; when there are only non-blocking issues, the
            // claim is still submitted.
            if (issues.any { it.blocking }) return@withTransaction ActionResult.Rejected(issues)
            dao.updateClaim(claim.copy(status = "SUBMITTED", submittedAt = System.currentTimeMillis()))
            dao.insertApproval(ApprovalEntity(System.currentTimeMillis(), approvalId, claimId, "PENDING", "", "EMPLOYEE"))
            ActionResult.Success(claimId, "已提交审批")
        }
    }

    /**
     * Saves the application as a draft through [SaveApplicationAction] (idempotency, version and
     * status checks, audit), in one transaction; submitting it is an [ApplicationTransitionAction].
     */
    suspend fun saveApplication(application: ApplicationEntity): ActionResult =
        database.withTransaction { SaveApplicationAction(this, newUuid(), application).execute() }

    /**
     * Opens an edit session for a target. Only EXPENSE targets are checked for editability; other
     * types open a session without that check.
     */
    suspend fun startEditSession(
        targetId: String,
        targetType: String,
        draftJson: String,
        baseUpdatedAt: Long?,
        operationId: String
    ): ActionResult {
        val sessionId = newUuid()
        return database.withTransaction {
            checkIdempotency(operationId, "edit.start", targetId)?.let { return@withTransaction it }
            // An expense is locked once any claim it belongs to has left the DRAFT and RETURNED
            // states.
            if (targetType == "EXPENSE" && !isExpenseEditable(targetId)) {
                return@withTransaction failureResult("edit.locked", "该费用已进入报销流程，不能编辑")
            }
            val now = System.currentTimeMillis()
            dao.insertEditSession(
                EditSessionEntity(id = sessionId, spaceId = "local", actorId = "local-super", objectType = targetType, targetId = targetId,
                    baseVersion = baseUpdatedAt, valuesJson = draftJson, state = "ACTIVE", updatedAt = now)
            )
            audit("edit_session", "开始编辑·${targetType}", targetId, "edit.start", operationId)
            ActionResult.Success(sessionId, "已开始编辑")
        }
    }

    /**
     * Stores one chat message outside any transaction and returns the id the caller gave.
     */
    suspend fun addChatMessage(
        role: String,
        content: String,
        kind: String,
        sessionId: String,
        messageId: String,
        metadata: String
    ): String {
        // Content longer than 12,000 characters is cut to its first 12,000.
        val trimmed = content.take(12_000)
        dao.insertChatMessage(ChatEntity(messageId, sessionId, role, trimmed, kind, metadata, System.currentTimeMillis()))
        return messageId
    }

    /**
     * 同一操作标识重复提交时返回已处理的结果；标识已被另一项操作占用时拒绝；从未使用过时返回 null。
     */
    suspend fun checkIdempotency(operationId: String, action: String, entityId: String?): ActionResult? {
        // Without an audit row for this id, the operation is new and the caller goes on to write.
        val log = dao.findAuditLogByOperationId(operationId) ?: return null
        // A null entityId accepts any object. For example, an id logged under claim.create gives
        // back that claim's id when reused for claim.create, and a conflict when reused for
        // expense.create.
        if (log.action == action && (entityId == null || log.objectId == entityId)) {
            return ActionResult.Success(log.objectId, "该操作已处理，没有重复写入")
        }
        return failureResult("operation.conflict", "该操作标识已用于另一项操作，请刷新后重试")
    }

    // The screens' streams under the names the view model reads.
    val expenses = expensesFlow

    val claims = claimsFlow

    val applications = dao.observeApplications()

    val invoices = dao.observeInvoices()

    val rules = dao.observeBusinessRules()

    val auditLogs = auditLogsFlow

    val chatMessages = dao.observeChatMessages()

    /**
     * Recomputed each time expenses or claims change; the month is read from the clock at that
     * moment.
     */
    val monthlySummary = combine(expensesFlow, claimsFlow) { expenses, claims -> buildSummary(expenses, claims) }

    fun summarizeMonth(expenses: List<ExpenseEntity>, claims: List<ClaimEntity>): DashboardSummary = buildSummary(expenses, claims)

    /** The audit writer of the workflows: one audit_logs row keyed by [operationId]. */
    suspend fun insertRecord(operationId: String, objectType: String, objectId: String, action: String, summary: String) =
        audit(objectType, summary, objectId, action, operationId)

    suspend fun appendRecord(actorId: String, objectType: String, objectId: String, action: String, summary: String) =
        insertRecord(actorId, objectType, objectId, action, summary)

    /**
     * These wrappers pass straight through to the methods above, under the names other callers
     * use.
     */
    suspend fun allItemsEditable(expenseId: String): Boolean = isExpenseEditable(expenseId)

    suspend fun filterAvailableItems(invoices: List<InvoiceEntity>): List<InvoiceEntity>? = refreshAvailableInvoices(invoices)

    suspend fun insertMessage(role: String, content: String, kind: String, sessionId: String, messageId: String, metadata: String) =
        addChatMessage(role, content, kind, sessionId, messageId, metadata)

    /** Saves the validation policy, the single row 'active', in one transaction with an audit row. */
    suspend fun saveValidationRule(operationId: String, rule: ValidationRuleEntity): ActionResult = database.withTransaction {
        checkIdempotency(operationId, "rules.policy.save", "active")?.let { return@withTransaction it }
        // Whatever id the caller set is replaced with active, so only one rule row ever exists and
        // the default rule stops applying.
        dao.saveValidationRule(rule.copy(id = "active", updatedAt = System.currentTimeMillis()))
        insertRecord(operationId, "validation_rules", "active", "rules.policy.save", "保存校验规则")
        ActionResult.Success("active", "校验规则已保存")
    }

    /** The chat rows' reads and writes, as the view model calls them. */
    val chatMessageDao: ExpenseDaoApi get() = dao

    /**
     * Saves a draft: the space's and actor's edit session of the object, with its values, base version and
     * local revision, through [StartFlowAction].
     */
    suspend fun startDraftFlow(
        spaceId: String, actorId: String, objectType: String, targetId: String?, writerToken: String,
        localRevision: Long, baseVersion: Long?, parentSessionId: String?, valuesJson: String,
    ): EditSessionEntity = StartFlowAction(this, spaceId, actorId, objectType, targetId, writerToken, localRevision, baseVersion, parentSessionId, valuesJson).execute()

    /** Removes an invoice of the pool or of an expense at the version the caller saw, in one transaction. */
    suspend fun updateValue(invoiceId: String, version: Long): ActionResult =
        database.withTransaction { RemoveInvoiceAction(this, newUuid(), invoiceId, version).execute() }

    /** Gives up the writer's hold on an edit session, keeping its draft. */
    suspend fun releaseWriter(spaceId: String, actorId: String, objectType: String?, targetId: String?, localRevision: Long, writerToken: String?) {
        // A null objectType is looked up as an empty string; when no session matches, nothing
        // happens.
        val existing = dao.findEditSession(spaceId, actorId, objectType ?: "", targetId) ?: return
        // Only the holder of the matching token can release it; a null token matches only a
        // session whose token is empty.
        if (existing.writerToken != (writerToken ?: "")) return
        // The revision never moves backward: with 7 stored and 5 given, it stays 7.
        dao.updateEditSession(existing.copy(writerToken = "", localRevision = maxOf(existing.localRevision, localRevision), updatedAt = System.currentTimeMillis()))
    }

    /** The forms the workflows call on the class itself. */
    companion object {
        /**
         * The same helpers as the instance members, for workflow code that holds a repository
         * reference or none.
         */
        fun newUuid(): String = UUID.randomUUID().toString()

        fun failureResult(code: String, message: String): Rejected = Rejected(listOf(ValidationIssue(code, message, true)))

        suspend fun validateClaim(repository: ExpenseRepository, claimId: String) = repository.validateClaim(claimId)

        suspend fun allItemsEditable(repository: ExpenseRepository, expenseId: String) = repository.allItemsEditable(expenseId)
    }
}

/**
 * One snapshot of the five tables that combinedFlow watches, rebuilt whenever any of them changes.
 */
data class ApplicationRepositoryBundle(
    val applications: List<ApplicationEntity>,
    val invoices: List<InvoiceEntity>,
    val attachments: List<AttachmentEntity>,
    val businessRules: List<BusinessRule>,
    val chatMessages: List<ChatEntity>
)
