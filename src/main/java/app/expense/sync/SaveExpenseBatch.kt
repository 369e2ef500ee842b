/*
 * Saves a claim batch and its item list inside one Room transaction, so the writes commit or roll
 * back together; the operation id is generated once, before the transaction starts.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.ClaimEntity
import app.expense.ExpenseEntity
import app.expense.saveClaim

internal class SaveExpenseBatch(
    private val viewModel: AssistantViewModel,
    private val batch: ClaimEntity,
    private val items: List<String>
) {
    suspend operator fun invoke() = viewModel.expenseRepository.run {
        val operationId = newUuid()
        database.withTransaction {
            saveClaim(operationId = operationId, batch = batch, items = items)
        }
    }
}
