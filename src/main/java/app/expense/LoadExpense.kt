package app.expense

/**
 * The expense with this id, or null when there is none.
 */
suspend fun ExpenseRepository.loadExpense(expenseId: String): ExpenseEntity? =
    dao.getExpenseById(expenseId)

/** The submit preflight of a claim, as one action the caller runs in a transaction: the claim's validation issues. */
class LoadExpense(private val repository: ExpenseRepository, private val claimId: String) : suspend () -> List<ValidationIssue> {
    override suspend fun invoke(): List<ValidationIssue> = repository.validateClaim(claimId)
}
