package app.expense.sync

import android.net.Uri
import app.expense.InvoiceEntity
import app.expense3.SessionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InvoiceUriImportCoroutine(
    val viewModel: ClaimViewModel,
    val uri: Uri,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val state = viewModel.state
        // The session check runs before any file is read.
        SessionStatus.check(state.value)
        // The picked file is read off the main thread
        val scanned = withContext(Dispatchers.IO, InvoiceUriReadCoroutine(viewModel, uri))
        // Outside enterprise mode, the text read from the file is used as is. Enterprise mode runs
        // recognition on the scanned result.
        val text = if (!state.value.enterpriseMode) {
            scanned.text
        } else {
            viewModel.recognizeText(scanned)
        }
        // This replaces pendingInvoices with one new entry that carries only the text and
        // attachment, dropping any earlier pending ones.
        val updated = state.value.copy(
            pendingInvoices = listOf(
                InvoiceEntity(
                    null, "", null, null, null, 0L, "", "", null, null, 0L, null, text, scanned.attachment,
                    null, null, null, null, null,
                ),
            ),
        )
        // State is re-read after the suspensions, so other changes made meanwhile are kept.
        state.value = updated
    }
}
