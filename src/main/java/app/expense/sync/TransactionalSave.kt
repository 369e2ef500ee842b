/*
 * Runs requestFreshSaveAtomically for one expense inside a Room transaction under a newly
 * generated operation id, and rolls back if the block throws.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.ExpenseEntity
import app.expense.requestFreshSaveAtomically

internal class TransactionalSave(
    private val viewModel: AssistantViewModel,
    private val batch: ExpenseEntity
) {
    suspend operator fun invoke() = viewModel.expenseRepository.run {
        val operationId = newUuid()
        database.withTransaction {
            requestFreshSaveAtomically(
                operationId = operationId,
                batch = batch
            )
        }
    }
}
