/*
 * Private to this file; writes the invoice's id and version through the repository's updateValue.
 */
package app.expense.sync

import app.expense.InvoiceEntity

private class SaveInvoiceVersion(
    private val viewModel: AssistantViewModel,
    private val invoice: InvoiceEntity
) {
    suspend operator fun invoke() = viewModel.expenseRepository.updateValue(
        invoice.invoiceId,
        invoice.version
    )
}
