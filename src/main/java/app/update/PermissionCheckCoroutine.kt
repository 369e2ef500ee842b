/*
 * Runs the pre-install check on the IO dispatcher, then either parks the state at
 * AWAITING_PERMISSION or launches the installer and moves to AWAITING_SYSTEM. Any verification or
 * launch error clears the pending install and becomes a FAILED state.
 */
package app.update

import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Verifies the update off the main thread, then asks for install permission or hands the file to the system installer
internal class PermissionCheckCoroutine(private val manifest: ReleaseManifest, private val owner: UpdateViewModel, private val file: File) { suspend operator fun invoke() {
    try {
        withContext(Dispatchers.IO) { verifyUpdate(owner, manifest, file) }
        if (!owner.repository.canRequestPackageInstalls()) {
            // copy keeps the current manifest and progress, changing only phase and message.
            owner.stateFlow.value = ((owner.stateFlow.value as UpdateState).copy(
                phase = UpdateStatus.AWAITING_PERMISSION,
                message = "请允许此来源安装应用，返回后将继续"
            ))
            return
        }
        owner.repository.launchInstaller(file)
        owner.stateFlow.value = ((owner.stateFlow.value as UpdateState).copy(
            phase = UpdateStatus.AWAITING_SYSTEM,
            message = "请在安卓系统界面确认安装"
        ))
    } catch (error: CancellationException) {
        // Rethrown so a cancelled coroutine is not reported as a failed install.
        throw error
    } catch (error: Exception) {
        // Forgets the file and the persisted pending_install marker together.
        owner.installFile = null
        owner.prefs.edit().remove("pending_install").apply()
        owner.stateFlow.value = ((owner.stateFlow.value as UpdateState).copy(
            phase = UpdateStatus.FAILED,
            message = error.message ?: "安装前检查失败，请重新检查更新"
        ))
    }
}
}
