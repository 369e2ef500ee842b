package app.expense.sync

import android.net.Uri
import androidx.room.withTransaction
import app.expense.AddAttachmentCoroutine
import app.expense.AttachmentEntity
import app.expense.ExpenseRepository
import app.expense3.SessionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AttachmentUpload(
    private val repository: ClaimViewModel,
    private val expenseId: String,
    private val uri: Uri,
) : suspend () -> Unit {
    constructor(viewModel: AssistantViewModel, expenseId: String, uri: Uri) : this(viewModel as ClaimViewModel, expenseId, uri)

    override suspend fun invoke() = upload()

    suspend fun upload() {
        val prev = repository.stateHolder.value
        SessionStatus.requireStatus(prev)
        // The file is read on the IO dispatcher before the mode is chosen, so both branches share
        // the same name, uri, mime type, size and hash.
        val stored = withContext(Dispatchers.IO) { repository.cloudBackend.readUri(uri) }
        // The cloud mode is checked again after the file has been read
        val result = if (!repository.stateHolder.value.cloudActive) {
            val expenseRepository = repository.expenseRepository
            // Local mode inserts the attachment row under a fresh UUID within one transaction.
            expenseRepository.database.withTransaction(
                AddAttachmentCoroutine(
                    expenseRepository,
                    ExpenseRepository.newUuid(),
                    AttachmentEntity(
                        expenseId = expenseId,
                        fileName = stored.name,
                        uri = stored.uri,
                        mimeType = stored.mime,
                        sizeBytes = stored.size,
                        sha256 = stored.hash
                    )
                )
            )
        } else {
            // The file is uploaded first. The cloud record points at the returned uri, not the
            // local one.
            val preparedUri = ClaimViewModel.uploadFile(repository, stored)
            val body = JSONObject().put("expenseId", expenseId).put("name", stored.name).put(
                "uri",
                preparedUri
            ).put("mimeType", stored.mime).put(
                "sizeBytes",
                stored.size
            ).put("sha256", stored.hash)
            ClaimViewModel.runCloudAction(repository, "addAttachment", body, CoroutineUtils(1))
        }
        // Both branches end here, so local and cloud results reach the state the same way.
        repository.applyResult(result, null)
    }
}
