/*
 * Turns a chosen set of expenses into a draft reimbursement claim. run() first returns any earlier
 * result the repository reports for this owner and operation. It then fails on missing expenses, a
 * blank title or payee, blocking validation findings, expenses held by an active claim, or a
 * linked application that is not approved, each with its own code. Only after every check passes
 * does it insert the claim and its items, update each expense and write a record.
 */
package app.expense

import app.expense2.ExpenseValidator

class ClaimCreateJob(
    private val repository: ExpenseRepository,
    private val ownerId: String,
    private val expenseIds: List<String>,
    private val title: String,
    private val payee: String,
    private val applicationId: String?,
    private val purpose: String,
) {
    suspend fun run(): ActionResult {
        // Check idempotency
        repository.checkIdempotency(ownerId, "claim.create", null)?.let { return it }

        // Duplicate IDs are dropped before lookup, so the size check compares against distinct
        // IDs: ids [a, a, b] give two lookups, and if b is gone only one expense remains, 1 != 2,
        // and the call fails.
        val uniqueIds = expenseIds.distinct()
        val expenses = uniqueIds.map { repository.dao.getExpenseById(it) }.filterNotNull()
        if (expenses.size != uniqueIds.size) {
            return repository.failureResult("expense.missing", "所选费用已变化，请重新选择")
        }
        if (title.isBlank() || payee.isBlank()) {
            return repository.failureResult("claim.required", "请填写报销标题和收款人")
        }

        // Fall back to a default policy when none is stored
        val activeRule = repository.dao.getActiveValidationRule() ?: ValidationRuleEntity(
            "active", 500000L, 5000000L, true, true, false, 1, false,
            System.currentTimeMillis(),
        )
        // Only a blocking finding stops creation; a report holding only non-blocking findings lets
        // the claim go ahead.
        val report = ExpenseValidator.validateClaim(expenses, activeRule)
        if (report.any { it.blocking }) {
            return RejectedResult(report)
        }

        expenses.forEach { expense ->
            if (repository.dao.getActiveClaimsForExpense(expense.id).isNotEmpty()) {
                return repository.failureResult("expense.occupied", "费用已被其他报销单占用")
            }
        }

        if (applicationId != null) {
            val application = repository.dao.getApplicationById(applicationId)
            // An application that is not found also fails here, since its null status is not
            // "APPROVED".
            if (application?.status != "APPROVED") {
                return repository.failureResult("application.not_approved", "只能关联已批准的事前申请")
            }
        }

        val claimId = repository.newUuid()
        // Combines the current millis with the first four characters of a second, fresh UUID.
        val claimNumber = "BX-${System.currentTimeMillis()}-${repository.newUuid().take(4)}"
        // The total uses Math.addExact, so a Long overflow throws ArithmeticException instead of
        // wrapping.
        val claim = ClaimEntity(
            claimId = claimId,
            claimNumber = claimNumber,
            claimTitle = title.trim(),
            totalCents = expenses.fold(0L) { total, expense -> Math.addExact(total, expense.amountCents) },
            status = "DRAFT",
            null,
            version = 1,
            createdAt = System.currentTimeMillis(),
            applicationId = applicationId,
            purpose = purpose.trim(),
            payee = payee.trim(),
            paymentReference = "",
            null,
            "{}",
        )

        repository.dao.insertClaim(claim)
        repository.dao.insertClaimItems(
            expenses.map { ClaimItemEntity(it.amountCents, claimId, it.id) },
        )
        // Each expense is marked CLAIMED with its version raised by one, e.g. 3 becomes 4.
        expenses.forEach { expense ->
            val updated = expense.copy(status = "CLAIMED", version = expense.version + 1)
            repository.dao.runInTransaction(updated)
        }

        repository.insertRecord(
            ownerId, "claim", claimId, "claim.create",
            "由 ${expenses.size} 笔费用生成报销草稿",
        )

        return SuccessResult(claimId, "报销草稿已生成")
    }
}
