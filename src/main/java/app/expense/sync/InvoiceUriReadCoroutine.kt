package app.expense.sync

import android.net.Uri
import app.data.StoredFile
import kotlinx.coroutines.CoroutineScope

/** Reads a picked invoice file (name, uri, type, size and hash) where it is started, off the main thread. */
class InvoiceUriReadCoroutine(private val viewModel: ClaimViewModel, private val uri: Uri) : suspend (CoroutineScope) -> StoredFile {
    override suspend fun invoke(scope: CoroutineScope): StoredFile = viewModel.cloudBackend.readUri(uri)
}
