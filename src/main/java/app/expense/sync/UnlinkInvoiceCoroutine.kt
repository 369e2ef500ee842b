/*
 * Submits an unlinkInvoice operation for one invoice, identified by its id and version, then
 * passes the outcome to the view model's applyResult, tagged as an invoice.
 */
package app.expense.sync

import app.expense.InvoiceEntity
import app.expense.OperationResult
import org.json.JSONObject

class UnlinkInvoiceCoroutine(
    private val viewModel: AssistantViewModel,
    private val invoice: InvoiceEntity,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val json =
            JSONObject()
                .put("id", this.invoice.invoiceId)
                .put("version", this.invoice.version)
        val result = this.viewModel.submitOperation(
            "unlinkInvoice",
            json,
            { RuleQueryAction(this.viewModel, this.invoice) },
        )
        // The cast throws if submitOperation returns anything other than an OperationResult.
        this.viewModel.applyResult(
            result = result as OperationResult,
            entityType = "invoice",
        )
    }
}
