package app.expense

/**
 * Result comes straight from validateClaim and may be null.
 */
suspend fun ExpenseRepository.loadExpense(expenseId: String): ExpenseEntity? =
    validateClaim(expenseId)
