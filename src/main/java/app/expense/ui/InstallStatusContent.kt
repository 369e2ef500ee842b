package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.update.UpdateState
import app.update.UpdateStatus
import app.update.UpdateViewModel

/**
 * Adds one item holding both buttons, so they scroll together.
 */
private fun LazyListScope.InstallStatusItem(
    installInfo: UpdateState,
    installer: UpdateViewModel,
) {
    item {
        // Disabled while checking, downloading or verifying, so repeated taps cannot start another
        // check.
        val busy = installInfo.phase in setOf(UpdateStatus.CHECKING, UpdateStatus.DOWNLOADING, UpdateStatus.VERIFYING)
        Button(
            onClick = { installer.checkForUpdate(userInitiated = true) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy,
            content = {
                InstallStatusLabel(installInfo)
            },
        )
        // Shown only when the install is waiting on permission or ready. Both phases resume
        // through continueInstall.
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
private fun InstallStatusPage(
    installInfo: UpdateState,
    installer: UpdateViewModel,
) {
    LazyColumn(
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        InstallStatusItem(installInfo, installer)
    }
}
