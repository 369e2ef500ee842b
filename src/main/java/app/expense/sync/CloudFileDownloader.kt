package app.expense.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CloudFileDownloader(private val viewModel: ClaimViewModel, private val fileId: String) {
    suspend fun download() {
        if (!fileId.startsWith("cloud://")) {
            viewModel.cloudBackend.saveAttachment(fileId, null)
            return
        }
        val response = viewModel.callCloud("download", JSONObject().put("fileId", fileId))
        val content = response.getString("data")
        // Decoding and the file write run on the IO dispatcher.
        withContext(Dispatchers.IO) { RemoteAttachmentSaver(viewModel, content, response).save() }
    }
}
