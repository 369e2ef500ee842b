/*
 * Writes the invoice's id and version through the repository's updateValue and returns that call's
 * result.
 */
package app.expense.sync

import app.expense.InvoiceEntity

internal class InvoiceVersionCallback(
    private val viewModel: AssistantViewModel,
    private val invoice: InvoiceEntity
) {
    suspend operator fun invoke() = viewModel.expenseRepository.updateValue(
        invoice.invoiceId,
        invoice.version
    )
}
