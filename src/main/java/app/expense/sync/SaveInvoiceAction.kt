/*
 * Saves an invoice remotely and, on success, drops it from the pending list and then refreshes for
 * the given identity.
 */
package app.expense.sync

import app.expense.InvoiceEntity
import app.expense.SuccessResult
import app.json.JsonMapper

suspend fun AssistantViewModel.saveInvoice(record: InvoiceEntity, identity: DraftIdentity?) {
    val result = runRemoteOperation(
        "saveInvoice",
        JsonMapper.invoice(record)
    ) { SaveInvoiceJob(this, record).run() }
    applyResult(result, "invoice")
    if (result is SuccessResult) {
        // Removes every pending invoice whose invoiceId matches the record, so any duplicates of
        // it go as well.
        stateHolder.value = stateHolder.value.copy(
            pendingInvoices = stateHolder.value.pendingInvoices.filterNot { invoice ->
                invoice.invoiceId == record.invoiceId
            }
        )
        refreshAfterSave(identity)
    }
}
