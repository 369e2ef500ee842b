package app.expense.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.expense.sync.AssistantViewModel
import app.expense.sync.InvoiceUriImportCoroutine

/** Kind 0 handles picked invoice files; any other kind stores a chosen text value. */
class ReceiptUriHandler(
    @JvmField val viewModel: AssistantViewModel,
    @JvmField val primaryState: MutableState<Any?>,
    @JvmField val secondaryState: MutableState<Any?>,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?): Any? =
        when (kind) {
            0 -> {
                // An empty list does nothing and leaves both flags set. Both flags are cleared
                // inside the loop, so only the first uri sees them. Any later uris go to
                // recognition with the flag false.
                for (uri in arg1 as List<Uri>) {
                    if (primaryState.value as Boolean) {
                        viewModel.runBusy(InvoiceUriImportCoroutine(viewModel, uri, null), "正在保存发票原件")
                    } else {
                        viewModel.recognizeInvoice(null, uri, secondaryState.value as Boolean)
                    }
                    primaryState.value = false
                    secondaryState.value = false
                }
                Unit
            }

            else -> {
                // This stores the chosen text, empties the other value and drops any pending
                // attachment, so no stale attachment carries over to the new choice.
                val text = arg1 as String
                @Suppress("UNUSED_VARIABLE")
                val revision = UiConstants.revision
                primaryState.value = text
                secondaryState.value = ""
                viewModel.clearPendingAttachment()
                Unit
            }
        }
}
