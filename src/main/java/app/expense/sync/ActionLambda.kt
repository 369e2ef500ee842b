/*
 * Bundles several small callbacks behind one function object. The constructor's kind picks one
 * branch and target holds the value that branch needs, so each instance does one job when invoked
 * with its argument. The branches build a claim item from JSON, look up and check an invoice,
 * scale a graphics layer, return a view, start a receipt import, run a plain callback, or switch
 * the home tab.
 */
package app.expense.sync

import android.net.Uri
import android.view.View
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.lifecycle.viewModelScope
import app.expense.ClaimItemEntity
import app.expense.ExpenseEntity
import app.expense.home.HomeViewModel
import app.expense.receipt.ReceiptImportViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject

class ActionLambda(private val kind: Int, private val target: Any?) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (kind) {
        // A missing or zero requestedAmountCents with a linked expense of 1250 cents gives 1250,
        // and an unknown expenseId gives 0. A missing version defaults to 1.
        0 -> { it as JSONObject; ClaimItemEntity(
            claimId = it.getString("claimId"),
            expenseId = it.getString("expenseId"),
            // A non-positive requested amount falls back to the linked expense's amount.
            requestedAmountCents = it.optLong("requestedAmountCents").takeIf { v -> v > 0L } ?: (target as Map<String, ExpenseEntity>)[it.getString("expenseId")]?.amountCents ?: 0L,
            differenceReason = it.optString("differenceReason"), version = it.optLong("version", 1)
        ) }
        // Throws when no invoice in the state has the JSON id. The require then rejects an invoice
        // whose version differs from the JSON version or that already has an expenseId.
        1 -> { it as JSONObject; val invoice = (target as AppState).invoices.firstOrNull { value -> value.invoiceId == it.optString("id") } ?: throw IllegalStateException("所选发票不存在或无权查看")
            require(invoice.version == it.optLong("version") && invoice.expenseId == null) { "发票已变化或已关联，请重新生成提案" }
            invoice }
        // Both axes read the same state value, so the layer always scales uniformly.
        2 -> { it as GraphicsLayerScope; val animated = target as State<*>; it.scaleX = (animated.value as Number).toFloat(); it.scaleY = (animated.value as Number).toFloat(); Unit }
        3 -> target as View
        4 -> {
            val uri = it as Uri?
            if (uri != null) {
                val viewModel = target as ReceiptImportViewModel
                val state = viewModel.state
                // Ignore a new pick while an import is still running.
                if (!state.value.busy) {
                    // Each accepted pick gets its own requestId. Setting busy before the launch
                    // makes any further pick hit the check above until the import clears busy.
                    val requestId = ++viewModel.requestCounter
                    state.value = state.value.copy(busy = true, error = null)
                    viewModel.job = viewModel.viewModelScope.launch { viewModel.importReceipt(uri, requestId) }
                }
            }
            Unit
        }
        5 -> { (target as () -> Unit)(); Unit }
        else -> {
            val index = it as Int
            val state = (target as HomeViewModel).state
            state.value = state.value.copy(selectedTab = index)
            Unit
        }
    }
}
