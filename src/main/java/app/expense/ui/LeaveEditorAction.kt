/*
 * Click handler that maps an editor variant to a record kind, then either marks a request as
 * pending or submits a write through the view model.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.sync.MainViewModel

class LeaveEditorAction(
    private val skipRequest: Boolean,
    private val viewModel: MainViewModel,
    private val title: String,
    private val on: String,
    private val action: () -> Unit,
    private val pendingState: MutableState<Boolean>,
    private val variant: Int,
) : () -> Unit {

    override fun invoke() {
        // The variant selects which kind of record the editor works on
        val kind = when (variant) {
            // Any variant below 0 or above 4 falls through to INVOICE.
            0, 1 -> "APPLICATION"
            2, 3 -> "CLAIM"
            4 -> "EXPENSE"
            else -> "INVOICE"
        }
        // When skipRequest is true, no write is sent; only the pending flag flips.
        if (skipRequest) {
            pendingState.value = true
        } else {
            viewModel.submitWrite(kind, title, on, action)
        }
    }
}
