package app.expense.receipt

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.expense.sync.AssistantViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** A picked receipt's import: busy while it is read and recognised, and the last failure. */
data class ReceiptImportState(val busy: Boolean = false, val error: String? = null)

/**
 * Imports a picked receipt as a pending invoice of [assistant] (app.expense.sync.ActionLambda kind 4 starts it): one
 * import at a time, each under a new request id; only the latest request ends the import.
 */
class ReceiptImportViewModel(private val assistant: AssistantViewModel) : ViewModel() {
    val state = MutableStateFlow(ReceiptImportState())
    var requestCounter = 0
    var job: Job? = null

    suspend fun importReceipt(uri: Uri, requestId: Int) {
        val failure = try {
            assistant.recognizeInvoiceInternal("", uri, !assistant.stateHolder.value.cloudActive)
            null
        } catch (error: Exception) {
            if (error is kotlinx.coroutines.CancellationException) throw error
            error.message ?: "票据导入失败，请重试"
        }
        if (requestId == requestCounter) state.value = state.value.copy(busy = false, error = failure)
    }
}
