/*
 * Draws a row that tells whether a Key is configured on this device and, separately, a button that
 * starts a launcher taking no input and returning a Bitmap. KeyStatusContent only reads the
 * configured flag and state.aiSettings.model, so the caller decides what counts as configured.
 * CaptureAction holds no state. It appears or disappears with visible and forwards each tap to the
 * launcher.
 */
package app.expense.ui

import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState

/** 显示本机 Key 的配置状态。 */
@Composable
fun KeyStatusContent(state: AppUiState, configured: Boolean) {
    Row(
        Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A tinted rounded square at 12% primary alpha frames the icon. The icon is decorative, so
        // it has no content description.
        Box(
            Modifier.size(42.dp).background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f), RoundedCornerShape(13.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Outlined.AutoAwesome,
                contentDescription = null,
                modifier = Modifier.size(21.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
        // weight(1f) gives the text column the width left over by the icon box and the badge. A
        // long model name wraps to two lines and is then ellipsized instead of pushing the badge
        // off the row.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                if (configured) "本机已配置 Key" else "尚未配置 Key",
                style = MaterialTheme.typography.titleMedium,
            )
            // When configured, this line shows the model name from the AI settings. Otherwise it
            // shows a hint on what a Key enables.
            Text(
                if (configured) state.aiSettings.model else "配置后可用自然语言起草、改单与票据识别",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // A 999dp corner radius exceeds any badge height, so the badge is drawn as a fully rounded
        // pill.
        Surface(
            shape = RoundedCornerShape(999.dp),
            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
        ) {
            KeyStatusBadge(configured)
        }
    }
}

/** 仅在 visible 为真时显示的操作按钮，点击后启动 launcher。 */
@Composable
fun CaptureAction(visible: Boolean, launcher: ManagedActivityResultLauncher<Void?, Bitmap?>) {
    if (visible) {
        // The argument is null because the launcher's input type is Void?. The Bitmap result goes
        // to the callback the launcher was registered with, not back to this composable.
        TextButton(onClick = { launcher.launch(null) }) {
            CaptureActionLabel()
        }
    }
}
