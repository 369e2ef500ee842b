/*
 * Sets the requested amount of one claim line and recomputes the claim's total. Checks run in a
 * fixed order: idempotency, claim, line version, expense, amount range, then reason. Each failed
 * check returns a failure before anything is written. On success the line and the claim are both
 * saved with their version plus one, and the operation is recorded.
 */
package app.expense

suspend fun updateClaimItemAmount(
    repo: ExpenseRepository,
    operationId: String,
    claimId: String,
    expectedClaimVersion: Long,
    expenseId: String,
    expectedItemVersion: Long,
    amount: Long,
    reason: String
): ActionResult {
    // A non-null idempotency result for this operation id is returned unchanged, before any read.
    repo.checkIdempotency(operationId, "claim.item.update", claimId)?.let { return it }

    val claim = repo.dao.getClaimById(claimId)
        ?: return with(repo) { failureResult("claim.missing", "报销单不存在") }

    // A matching version still fails unless the claim is DRAFT or RETURNED.
    if (claim.version != expectedClaimVersion || claim.status !in listOf("DRAFT", "RETURNED")) {
        return with(repo) { failureResult("version.conflict", "报销单已变化，请重新打开") }
    }

    val item = repo.dao.getClaimItemsByClaim(claimId).firstOrNull { it.expenseId == expenseId }
        ?: return with(repo) { failureResult("claim.item.missing", "报销明细不存在") }

    if (item.version != expectedItemVersion) {
        return with(repo) { failureResult("version.conflict", "报销明细已变化，请重新打开") }
    }

    val expense = repo.dao.getExpenseById(expenseId)
        ?: return with(repo) { failureResult("expense.missing", "费用不存在") }

    // The amount in cents must lie in 1..expense amount, so for a 5000-cent expense 0 and 5001
    // fail and 5000 passes.
    if (amount <= 0 || amount > expense.amountCents) {
        return with(repo) { failureResult("claim.item.amount","本次报销金额应大于 0 且不超过费用金额") }
    }

    val normalizedReason = reason.trim()
    // Only partial amounts need a reason; a blank reason on a full amount is stored as an empty
    // string.
    if (amount < expense.amountCents && normalizedReason.isBlank()) {
        return with(repo) { failureResult("claim.item.reason","部分报销时请填写差异原因") }
    }

    repo.dao.upsertClaimItem(
        item.copy(
            requestedAmountCents = amount,
            differenceReason = normalizedReason,
            version = item.version + 1
        )
    )

    val rows = repo.dao.getClaimItemsByClaim(claimId)
    // Sums the lines reread after the upsert so the new amount is counted; addExact throws on Long
    // overflow.
    val newTotal = rows.fold(0L) { total, row -> Math.addExact(total, row.requestedAmountCents) }
    repo.dao.updateClaim(claim.copy(totalCents = newTotal, version = claim.version + 1))

    repo.insertRecord(operationId, "claim", claimId, "claim.item.update", "调整本次报销金额并重算单据总额")
    return ActionResult.Success(claimId, "本次报销金额已更新")
}

/**
 * [updateClaimItemAmount] as one call, for `withTransaction`, under the parameter names the view
 * model uses: [updatedExpenseDate] is the requested amount in cents and [description] its reason.
 */
class UpdateClaimItemAmount(
    private val repo: ExpenseRepository,
    private val operationId: String,
    private val claimId: String,
    private val claimVersion: Long,
    private val detailVersion: Long,
    private val expenseId: String,
    private val updatedExpenseDate: Long,
    private val description: String,
) : RepositoryAction {
    /**
     * detailVersion is passed after expenseId here, following the function's parameter order.
     */
    override suspend fun invoke(): ActionResult =
        updateClaimItemAmount(repo, operationId, claimId, claimVersion, expenseId, detailVersion, updatedExpenseDate, description)
}
