/*
 * Handles a two-string dialog confirmation for one invoice; both string arguments are ignored.
 * Every case first resets the dialog state, then removes the invoice, unlinks it as a busy task or
 * runs verification as a busy task. Cases 0 and 3 do the same thing, as do cases 1 and 4. The else
 * case sets the state to null instead of false.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.InvoiceEntity
import app.expense.sync.AssistantViewModel
import app.expense.sync.InvoiceVerifier
import app.expense.sync.UnlinkInvoiceCoroutine

class ExpenseDialogActions(
    @JvmField val viewModel: AssistantViewModel,
    @JvmField val item: InvoiceEntity,
    @JvmField val dialogState: MutableState<Boolean?>,
    @JvmField val field: Int,
) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        when (field) {
            0 -> {
                // The state is reset before the action starts, so it is already cleared even if
                // the following call throws.
                dialogState.value = false
                viewModel.removeInvoice(item)
            }

            1 -> {
                dialogState.value = false
                viewModel.runBusy(UnlinkInvoiceCoroutine(viewModel, item), "正在解除关联")
            }

            2 -> {
                dialogState.value = false
                viewModel.runBusy(InvoiceVerifier(viewModel, item), "正在调用发票验真")
            }

            3 -> {
                dialogState.value = false
                viewModel.removeInvoice(item)
            }

            4 -> {
                dialogState.value = false
                viewModel.runBusy(UnlinkInvoiceCoroutine(viewModel, item), "正在解除关联")
            }

            else -> {
                dialogState.value = null
                viewModel.removeInvoice(item)
            }
        }
    }
}
