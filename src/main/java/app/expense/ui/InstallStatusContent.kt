/*
 * Renders the update page as a padded LazyColumn whose items come from DispatchHandler with kind
 * 5, and supplies that list's buttons item. InstallStatusItem maps UpdateState.phase to the
 * buttons. The main button is disabled while checking, downloading or verifying, and when enabled
 * it either downloads or forces a fresh check. A second button that calls continueInstall appears
 * only while awaiting permission or ready to install.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.update.UpdateState
import app.update.UpdateStatus
import app.update.UpdateViewModel

@Composable
private fun InstallStatusItem(
    installInfo: UpdateState,
    installer: UpdateViewModel,
) {
    Column {
        // Disabling the button in busy phases keeps a second check or download from starting while
        // one runs. Any other phase leaves it enabled.
        val busy = installInfo.phase in setOf(UpdateStatus.CHECKING, UpdateStatus.DOWNLOADING, UpdateStatus.VERIFYING)
        Button(
            // With a newer release found the button reads 立即更新 and downloads it; otherwise it checks again.
            onClick = { if (installInfo.phase == UpdateStatus.AVAILABLE) installer.downloadUpdate() else installer.checkForUpdate(force = true) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            content = {
                InstallStatusLabel(installInfo)
            },
        )
        // In any other phase the column holds only the main button.
        if (installInfo.phase == UpdateStatus.AWAITING_PERMISSION ||
            installInfo.phase == UpdateStatus.READY_TO_INSTALL
        ) {
            FilledTonalButton(
                onClick = installer::continueInstall,
                modifier = Modifier.fillMaxWidth(),
            ) {
                ContinueInstallLabel()
            }
        }
    }
}

@Composable
internal fun InstallStatusPage(
    installInfo: UpdateState,
    installer: UpdateViewModel,
) {
    // Uses 20dp padding around the list and 16dp between items. The state and view model given
    // here reach the items through DispatchHandler.
    LazyColumn(
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = DispatchHandler(5, installInfo, installer),
    )
}

/** The update list's buttons item (DispatchHandler kind 5): both buttons, then the verification notice. */
@Composable
internal fun InstallStatusContent(state: UpdateState, viewModel: UpdateViewModel, section: Int) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        InstallStatusItem(state, viewModel)
        // Runs in this ColumnScope with the current composer, so its text is laid out 16dp below
        // the buttons.
        TextStyles.bodyStyle(this, currentComposer, 0)
    }
}

// the button labels of the update page
/** The check button's label: 立即更新 when a newer release is found, otherwise 检查更新. */
@Composable
private fun InstallStatusLabel(installInfo: UpdateState) = UpdateContent(installInfo, 3)(Unit)

/**
 * Uses no scope, and its text fills the tonal button's content slot.
 */
@Composable
private fun ContinueInstallLabel() = TextStyles.titleStyle(null, currentComposer, 0)
