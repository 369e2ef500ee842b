/*
 * Draws one of several update-screen fragments from a shared UpdateState, choosing the fragment by
 * kind each time the instance is invoked. The status branch reuses the class itself. In the
 * downloading phase it builds a kind-1 instance inside a Panel, so the progress bar and text
 * appear nested under that panel. The scope argument is never read, so callers may pass any
 * receiver.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assistant.ui.BrandTokens
import app.expense3.Description
import app.icons.DangerIcon
import app.icons.UpdateButtonIcon
import app.icons.VerifyingIcon
import app.icons.WarningIcon
import app.update.UpdateState
import app.update.UpdateStatus

/**
 * Pieces of the update screen. [kind] picks the piece: 0 the list header card,
 * 1 the download panel body, 2 the status line, anything else the button label.
 * [scope] is the receiver scope of the caller's content lambda.
 */
class UpdateContent(
    @JvmField val updateState: UpdateState,
    @JvmField val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // The on-container color is read here and handed to PercentLabel, so the label's
                // color pairs with the primaryContainer surface it sits on.
                val contentColor = MaterialTheme.colorScheme.onPrimaryContainer
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(22),
                    color = MaterialTheme.colorScheme.primaryContainer,
                ) { PercentLabel(updateState, contentColor) }
            }
            1 -> {
                // Progress is treated as a percentage: a progress of 45 becomes 0.45, the fraction
                // the indicator draws.
                LinearProgressIndicator(
                    progress = { updateState.progress / 100f },
                    modifier = Modifier.fillMaxWidth(),
                )
                Text("${updateState.progress}% · 中断后可继续下载")
            }
            // Phases not named below, including AVAILABLE, fall to else and draw nothing in the
            // status line.
            2 -> when (updateState.phase) {
                UpdateStatus.UP_TO_DATE -> Description(
                    "当前已是最新版本", BrandTokens.SUCCESS, Icons.Outlined.CheckCircle
                )
                UpdateStatus.DOWNLOADING -> Panel("正在下载") {
                    // The Panel's content receiver is passed as scope only to satisfy the
                    // signature.
                    UpdateContent(updateState, 1)(this)
                }
                UpdateStatus.VERIFYING -> Description(
                    "正在校验 SHA-256、应用标识、版本号和签名…",
                    BrandTokens.BRAND, VerifyingIcon
                )
                // These three phases share warning styling and show the state's message; a null
                // message is shown as an empty string.
                UpdateStatus.READY_TO_INSTALL, UpdateStatus.INSTALLING, UpdateStatus.WAITING_PERMISSION -> Description(
                    updateState.message.orEmpty(),
                    BrandTokens.WARNING, WarningIcon
                )
                UpdateStatus.FAILED -> Description(
                    updateState.message.orEmpty(), BrandTokens.DANGER, DangerIcon
                )
                else -> Unit
            }
            else -> {
                Icon(UpdateButtonIcon, contentDescription = null)
                Spacer(Modifier.width(8.dp))
                // The label depends only on whether the phase is AVAILABLE; every other phase gets
                // the second label.
                Text(if (updateState.phase == UpdateStatus.AVAILABLE) "立即更新" else "检查更新")
            }
        }
    }
}
