/*
 * Rewrites a draft or returned claim's expenses and header fields, keeping expense statuses in
 * step with claim membership. Checks run in order and the first failure returns a failure result
 * before anything is written. After that it frees dropped expenses, replaces the claim items,
 * marks new expenses claimed, recomputes the total, bumps the version and logs the action.
 */
package app.expense

suspend fun updateClaim(
    repository: ExpenseRepository,
    operatorId: String,
    claim: ClaimEntity,
    expenseIds: List<String>
): ActionResult {
    val dao = repository.dao
    val key = claim.claimId
    // A non-null result means this operator already ran this update for this claim, so that stored
    // result is returned before any check runs.
    val idempotency = repository.checkIdempotency(operatorId, "claim.update", key)
    if (idempotency != null) {
        return idempotency
    }
    val current = dao.getClaimById(key) ?: return ExpenseRepository.failureResult("claim.missing", "报销单不存在")
    // Optimistic lock: the caller's copy must carry the stored version, so edits made on a stale
    // copy are rejected.
    if (current.version != claim.version || !listOf("DRAFT", "RETURNED").contains(current.status)) {
        return ExpenseRepository.failureResult("version.conflict", "报销单状态已变化，请重新打开")
    }
    if (claim.claimTitle.isBlank() || claim.payee.isBlank() || expenseIds.isEmpty()) {
        return ExpenseRepository.failureResult("claim.required", "请填写标题、收款人并至少选择一笔费用")
    }
    // Duplicate ids collapse first, so a size mismatch means some id had no expense; for example,
    // ids [a, a, b] with b missing give 1 against 2.
    val selectedExpenses = expenseIds.distinct().mapNotNull { dao.getExpenseById(it) }
    // Every expense must exist and must not be attached to another claim
    if (selectedExpenses.size != expenseIds.distinct().size ||
        selectedExpenses.any { expense -> dao.getActiveClaimsForExpense(expense.id).any { it.claimId != claim.claimId } }) {
        return ExpenseRepository.failureResult("expense.occupied", "费用不存在或已被其他单据占用")
    }
    val application = claim.applicationId?.let { dao.getApplicationById(it) }
    if (claim.applicationId != null && application?.status != "APPROVED") {
        return ExpenseRepository.failureResult("application.not_approved", "只能关联已批准申请")
    }
    val existingItems = dao.getClaimItemsByClaim(key)
    // Expenses already on the claim reuse their old item, keeping its requested amount instead of
    // resetting it to the expense amount.
    val previousItems = existingItems.associateBy { it.expenseId }
    val keep = selectedExpenses.map { it.id }.toSet()
    // Release expenses that were removed from the claim
    existingItems.filter { it.expenseId !in keep }.forEach { staleItem ->
        dao.getExpenseById(staleItem.expenseId)?.let { expense ->
            dao.updateExpense(expense.copy(status = "AVAILABLE", version = expense.version + 1))
        }
    }
    dao.deleteClaimItemsByClaim(key)
    val items = selectedExpenses.map { expense ->
        previousItems[expense.id] ?: ClaimItemEntity(
            claimId = key,
            expenseId = expense.id,
            requestedAmountCents = expense.amountCents
        )
    }
    dao.insertClaimItems(items)
    // Mark newly added expenses as claimed
    selectedExpenses.filter { it.id !in previousItems }.forEach { expense ->
        dao.getExpenseById(expense.id)!!.let { current ->
            dao.updateExpense(current.copy(status = "CLAIMED", version = current.version + 1))
        }
    }
    // The total is summed from the saved items, and addExact throws on Long overflow instead of
    // wrapping; for example, items of 1200 and 350 cents give 1550.
    dao.updateClaim(
        current.copy(
            claimTitle = claim.claimTitle.trim(),
            applicationId = claim.applicationId,
            purpose = claim.purpose.trim(),
            payee = claim.payee.trim(),
            totalCents = items.fold(0L) { total, item -> Math.addExact(total, item.requestedAmountCents) },
            version = current.version + 1
        )
    )
    repository.insertRecord(operatorId, "claim", key, "claim.update", "修改报销草稿并重算金额")
    return ActionResult.Success(key, "报销单已更新")
}
