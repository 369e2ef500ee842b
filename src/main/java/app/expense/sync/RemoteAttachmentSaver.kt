/*
 * Decodes base64 attachment content and writes it to a new, uniquely named file under receipts in
 * app storage. It then registers the file's FileProvider URI with the cloud backend, together with
 * the response's MIME type.
 */
package app.expense.sync

import android.app.Application
import android.util.Base64
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID
import org.json.JSONObject

class RemoteAttachmentSaver(
    private val viewModel: ClaimViewModel,
    private val content: String,
    private val response: JSONObject,
) {
    suspend fun save() {
        val data = Base64.decode(content, Base64.NO_WRAP)
        // The limit applies to the decoded bytes: 3 × 1024 × 1024 = 3,145,728.
        require(data.size <= 3 * 1024 * 1024) { "原件过大" }
        // A missing extension, or any value outside the four allowed ones, becomes pdf.
        val extension = response.optString("extension", "pdf").takeIf { it in listOf("pdf", "jpg", "png", "webp") } ?: "pdf"
        val root = viewModel.getApplication<Application>().filesDir
        val file = File(root, "receipts/remote-${UUID.randomUUID()}.$extension")
        file.parentFile?.mkdirs()
        file.outputStream().use { it.write(data) }
        val uri = FileProvider.getUriForFile(viewModel.getApplication<Application>(), "${viewModel.getApplication<Application>().packageName}.files", file).toString()
        viewModel.cloudBackend.saveAttachment(uri, response.optString("mime", "application/pdf"))
    }
}
