/*
 * Same as FetchRecords: passes the application entity straight to the repository's
 * saveApplication.
 */
package app.expense.sync

import app.expense.ApplicationEntity

internal class FetchRecordsAgain(
    private val viewModel: AssistantViewModel,
    private val request: ApplicationEntity
) {
    suspend operator fun invoke() =
        viewModel.expenseRepository.saveApplication(request)
}
