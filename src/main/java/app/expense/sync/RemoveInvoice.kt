/*
 * Removes an invoice by submitting a "removeInvoice" operation that carries its id and version,
 * with a local update as the saveLocal step. It then applies the result and, on success, requests
 * navigation.
 */
package app.expense.sync

import app.expense.InvoiceEntity
import app.expense.SuccessResult
import org.json.JSONObject

internal class RemoveInvoice(
    private val viewModel: AssistantViewModel,
    private val invoice: InvoiceEntity
) {
    suspend operator fun invoke() {
        val result = viewModel.submitOperation(
            type = "removeInvoice",
            payload = JSONObject()
                .put("id", invoice.invoiceId)
                .put("version", invoice.version),
            saveLocal = {
                viewModel.expenseRepository.updateValue(
                    invoice.invoiceId,
                    invoice.version
                )
            }
        )
        viewModel.applyResult(result, null)
        // Only a SuccessResult sets a route: an invoice with expenseId "42" leads to "expense/42",
        // and one without an expense leads to "invoice_pool".
        if (result is SuccessResult) {
            viewModel.stateHolder.value = viewModel.stateHolder.value.copy(
                routeRequest = invoice.expenseId?.let { expenseId -> "expense/$expenseId" }
                    ?: "invoice_pool"
            )
        }
    }
}
