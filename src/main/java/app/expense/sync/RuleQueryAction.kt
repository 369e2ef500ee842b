/*
 * Unlinks the given invoice inside a Room transaction, passing a newly generated UUID from the
 * repository, and returns the ActionResult that invoiceUnlink produces.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.ExpenseRepository
import app.expense.InvoiceEntity
import app.expense.invoiceUnlink
import app.expense.ActionResult

internal suspend fun RuleQueryAction(viewModel: AssistantViewModel, rule: InvoiceEntity): ActionResult = viewModel.expenseRepository.database.withTransaction {
    viewModel.expenseRepository.invoiceUnlink(ExpenseRepository.newUuid(), rule)
}
