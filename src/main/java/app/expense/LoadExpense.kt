package app.expense

/**
 * The expense with this id, or null when there is none.
 */
suspend fun ExpenseRepository.loadExpense(expenseId: String): ExpenseEntity? =
    dao.getExpenseById(expenseId)
