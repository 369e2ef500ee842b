/*
 * Saves one business rule through the repository's saveWinningOutboxRecord extension with
 * queueAttempt set, and returns whatever that call returns.
 */
package app.expense.sync

import app.expense.BusinessRuleEntity
import app.expense.saveWinningOutboxRecord

internal class FetchDeltaRecords(
    private val viewModel: AssistantViewModel,
    private val request: BusinessRuleEntity
) {
    suspend operator fun invoke() =
        viewModel.expenseRepository.saveWinningOutboxRecord(
            request = request,
            queueAttempt = true
        )
}
