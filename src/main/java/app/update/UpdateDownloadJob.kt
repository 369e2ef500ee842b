/*
 * Runs one update download from start to end. It fetches and checks the APK on the IO dispatcher,
 * runs verifyUpdate, then hands the file to installUpdate. Any failure other than cancellation
 * ends in the FAILED phase with the exception's message.
 */
package app.update

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateDownloadJob(private val viewModel: UpdateViewModel, private val manifest: ReleaseManifest) {
    suspend fun run() {
        try {
            val file = withContext(Dispatchers.IO) { ApkDownloader(viewModel, manifest)() }
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                phase = UpdateStatus.VERIFYING, progress = 100,
            )
            withContext(Dispatchers.IO) { verifyUpdate(viewModel, manifest, file) }
            // installUpdate returns early without installFile or outside READY_TO_INSTALL, so both
            // are set before it is called.
            viewModel.installFile = file
            viewModel.prefs.edit().putBoolean("pending_install", true).apply()
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                phase = UpdateStatus.READY_TO_INSTALL, message = "校验通过，正在打开系统安装确认",
            )
            viewModel.installUpdate()
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope is not shown as a failed update.
            throw e
        } catch (e: Exception) {
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                phase = UpdateStatus.FAILED, message = e.message ?: "更新失败",
            )
        }
    }
}
