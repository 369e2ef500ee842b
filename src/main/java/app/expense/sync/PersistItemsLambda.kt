/*
 * Runs as a suspend block that publishes the given rules under a freshly generated id inside one
 * Room transaction, and returns whatever the publish action yields.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.ExpenseRepository
import app.expense.PublishRulesAction
import app.expense.BusinessRuleEntity

internal class PersistItemsLambda(private val viewModel: ClaimViewModel, private val items: List<BusinessRuleEntity>) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val repository = viewModel.expenseRepository
        val businessId = ExpenseRepository.newUuid()
        val action = PublishRulesAction(repository, businessId, items)
        return repository.database.withTransaction(action)
    }
}
