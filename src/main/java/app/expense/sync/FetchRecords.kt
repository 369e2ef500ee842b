/*
 * Saves one application entity through the repository and returns the repository's result
 * unchanged.
 */
package app.expense.sync

import app.expense.ApplicationEntity

internal class FetchRecords(
    private val viewModel: AssistantViewModel,
    private val request: ApplicationEntity
) {
    suspend operator fun invoke() =
        viewModel.expenseRepository.saveApplication(request)
}
