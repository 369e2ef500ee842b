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
                // An empty list does nothing and leaves both flags set. Both flags are read
                // once, and all uris run as one busy task, since runBusy drops a request while
                // another one runs.
                val saveOriginal = primaryState.value as Boolean
                val secondaryFlag = secondaryState.value as Boolean
                val uris = arg1 as List<Uri>
                if (uris.isNotEmpty()) {
                    if (saveOriginal) {
                        viewModel.runBusy({ viewModel.gatherPending(uris) { InvoiceUriImportCoroutine(viewModel, it, null)() } }, "正在保存发票原件")
                    } else {
                        viewModel.importInvoices("", uris, secondaryFlag)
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
                primaryState.value = text
                secondaryState.value = ""
                viewModel.clearPendingAttachment()
                Unit
            }
        }
}
