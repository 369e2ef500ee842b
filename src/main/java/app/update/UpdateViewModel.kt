/*
 * Holds the update state flow that the check, download and install jobs all write to, and starts
 * each job in viewModelScope only when the current phase allows it. SharedPreferences keep the
 * last check time and a pending_install flag, and when that flag is set, creating the view model
 * forces a check. Checks and downloads are ignored while a check, download or verification is
 * running. installUpdate also needs a file from a finished download.
 */
package app.update

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.update2.UpdateManager
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UpdateViewModel(application: Application) : AndroidViewModel(application) {
    val repository = UpdateManager(application)
    val stateFlow: MutableStateFlow<UpdateState> = MutableStateFlow<UpdateState>(UpdateState())
    val uiState: StateFlow<UpdateState> = stateFlow.asStateFlow()
    val prefs: SharedPreferences = application.getSharedPreferences("private_updates", Context.MODE_PRIVATE)
    var installFile: File? = null

    init {
        if (prefs.getBoolean("pending_install", false)) checkForUpdate(force = true)
    }

    fun checkForUpdate(force: Boolean = false) {
        if (stateFlow.value.phase in setOf(UpdateStatus.CHECKING, UpdateStatus.DOWNLOADING, UpdateStatus.VERIFYING)) return
        val persistedLastChecked = prefs.getLong("last_check", 0L)
        // Throttle automatic checks to once every four hours
        if (!force && System.currentTimeMillis() - persistedLastChecked < 4 * 60 * 60_000L) {
            stateFlow.value = stateFlow.value.copy(
                lastCheckedAt = persistedLastChecked.takeIf { it > 0L },
            )
            return
        }
        stateFlow.value = stateFlow.value.copy(
            phase = UpdateStatus.CHECKING,
            message = null,
        )
        // Dropping the old file stops installUpdate from using an earlier download until a new one
        // finishes.
        installFile = null
        viewModelScope.launch { RestoreDownloadJob(this@UpdateViewModel).run() }
    }

    fun downloadUpdate() {
        // Without a manifest there is nothing to download yet.
        val manifest = stateFlow.value.manifest ?: return
        if (stateFlow.value.phase in setOf(UpdateStatus.CHECKING, UpdateStatus.DOWNLOADING, UpdateStatus.VERIFYING)) return
        stateFlow.value = stateFlow.value.copy(
            phase = UpdateStatus.DOWNLOADING, progress = 0, message = null,
        )
        viewModelScope.launch { UpdateDownloadJob(this@UpdateViewModel, manifest).run() }
    }

    fun installUpdate() {
        val file = installFile ?: return
        val manifest = stateFlow.value.manifest ?: return
        if (stateFlow.value.phase !in setOf(UpdateStatus.READY_TO_INSTALL, UpdateStatus.AWAITING_PERMISSION, UpdateStatus.AWAITING_SYSTEM)) return
        // Switching to VERIFYING also blocks new checks and downloads while the permission check
        // runs.
        stateFlow.value = stateFlow.value.copy(
            phase = UpdateStatus.VERIFYING, message = "正在确认此版本仍可安装",
        )
        viewModelScope.launch { PermissionCheckCoroutine(manifest, this@UpdateViewModel, file)() }
    }

    // The update screen's continue button: without the install permission it opens the system
    // setting for it, and installUpdate runs again on return; otherwise the install goes on.
    fun continueInstall() {
        if (stateFlow.value.phase == UpdateStatus.AWAITING_PERMISSION && !repository.canRequestPackageInstalls()) repository.requestInstallPermission()
        else installUpdate()
    }
}
