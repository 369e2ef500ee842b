/*
 * Loads any pending update on the IO dispatcher and turns the result into a fresh UpdateState,
 * stamping the same time into both the last_check preference and lastCheckedAt. A failure clears
 * the pending_install marker and shows FAILED, while cancellation changes nothing.
 */
package app.update

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Restores a verified pending download if there is one, otherwise records whether a newer release exists
internal class RestoreDownloadJob(private val owner: UpdateViewModel) { suspend fun run() {
    runCatching {
        withContext(Dispatchers.IO) { loadPendingUpdate(owner) }
    }.onSuccess { result ->
        val (manifest, file) = result
        val now = System.currentTimeMillis()
        owner.prefs.edit().putLong("last_check", now).apply()
        owner.installFile = file
        if (file == null) {
            // No file to restore, so the pending_install marker is removed.
            owner.prefs.edit().remove("pending_install").apply()
        }
        owner.stateFlow.value = (if (file != null) {
            UpdateState(UpdateStatus.READY_TO_INSTALL, manifest, 100, "已恢复下载并重新校验，可继续安装", now)
        } else if (manifest.versionCode > 21L) {
            UpdateState(UpdateStatus.AVAILABLE, manifest, 0, null, now)
        } else {
            UpdateState(UpdateStatus.UP_TO_DATE, manifest, 0, "当前已是最新版本", now)
        })
    }.onFailure { error ->
        if (error is CancellationException) return@onFailure
        owner.prefs.edit().remove("pending_install").apply()
        owner.stateFlow.value = (UpdateState(
            UpdateStatus.FAILED,
            message = error.message ?: "检查更新失败",
            lastCheckedAt = System.currentTimeMillis()
        ))
    }
}
}
