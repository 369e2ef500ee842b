/*
 * Links invoices to an expense as a named operation. The job sends the expense id and the invoice
 * JSON through runOperation and passes InvoiceListSaveJob's run as the save step. It then updates
 * the view state from the result.
 */
package app.expense.sync

import app.expense.InvoiceEntity
import app.expense.SuccessResult
import org.json.JSONObject

class LinkInvoicesJob(private val repository: AssistantViewModel, private val expenseId: String, private val invoices: ArrayList<InvoiceEntity>, private val differenceReason: String?) : suspend () -> Unit {
    /** The pool invoices named by [invoiceIds], as the view state holds them. */
    constructor(repository: AssistantViewModel, expenseId: String, invoiceIds: ArrayList<String>, differenceReason: String?, @Suppress("UNUSED_PARAMETER") completion: Any?) :
        this(repository, expenseId, ArrayList(repository.stateFlow.value.invoices.filter { it.invoiceId in invoiceIds }), differenceReason)

    override suspend fun invoke() = run()

    suspend fun run() {
        val result = repository.runOperation("linkInvoices", JSONObject().put("expenseId", expenseId).put("invoices", repository.invoicesJson(invoices)), InvoiceListSaveJob(repository, expenseId, invoices)::run)
        when {
            // On success with a non-null difference reason, only message and savedId change, and
            // savedId is set to the reason. Every other outcome, failures included, goes through
            // applyResult with "expense".
            result is SuccessResult && differenceReason != null -> {
                val state = repository._state
                state.value = state.value.copy(message = result.message, savedId = differenceReason)
            }
            else -> repository.applyResult(result, "expense")
        }
    }
}
