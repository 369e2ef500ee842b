/*
 * Imports a picked invoice file after a session check on the current state. The file is read on
 * the IO dispatcher. Its text is then used directly, or in enterprise mode passed through the view
 * model's text recognition. The state's pending invoices are then replaced by a single new entry
 * carrying that text and the scanned attachment as fileHash.
 */
package app.expense.sync

import android.net.Uri
import app.data.attachment
import app.data.text
import app.expense.InvoiceEntity
import app.expense3.SessionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InvoiceUriImportCoroutine(
    val viewModel: ClaimViewModel,
    val uri: Uri,
) : suspend () -> Unit {

    /** The compiled form's constructor, whose last argument is the continuation slot. */
    constructor(viewModel: ClaimViewModel, uri: Uri, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(viewModel, uri)

    override suspend fun invoke() {
        val state = viewModel.stateHolder
        SessionStatus.check(state.value)
        // The picked file is read off the main thread
        val scanned = withContext(Dispatchers.IO, InvoiceUriReadCoroutine(viewModel, uri))
        val text = if (!state.value.enterpriseMode) {
            scanned.text
        } else {
            viewModel.recognizeText(scanned)
        }
        // copy replaces pendingInvoices wholesale, so any earlier pending entry is dropped;
        // state.value is read again here rather than reused from before the IO read.
        val updated = state.value.copy(
            pendingInvoices = listOf(
                InvoiceEntity(
                    null, "", amountCents = 0L, date = "", seller = "", sourceUri = text,
                    fileHash = scanned.attachment,
                ),
            ),
        )
        state.value = updated
    }
}
