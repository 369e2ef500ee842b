/*
 * Shows a notice row for when no language model is configured: an OOPS expression avatar, a
 * heading, a short explanation that the existing shortcut commands still work, and an optional
 * text action. A separate small composable wraps a label in an icon button for use as a compact
 * action.
 */
package app.assistant.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.expense.ui.ActionButtonContent2
import app.expense.ui.LabelComposable

internal object ConfigNotice {
    @Composable
    operator fun invoke(message: String?, onAction: (() -> Unit)?) {
        Row(
            modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text column takes weight 1f, so it absorbs the width left between the 52dp
            // avatar and the optional button.
            ExpressionAvatar(Expression.OOPS, 52.dp, true)
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                Text(
                    text = "还没配置模型",
                    style = MaterialTheme.typography.titleSmall,
                )
                // The explanation is capped at three lines and ends in an ellipsis when longer,
                // which keeps the row height bounded on narrow screens.
                Text(
                    text = "已提供的快捷指令仍可用；配置 DeepSeek 后可以自然语言起草、改单和识别票据。",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The action is only offered when both its label and handler are given.
            if (message != null && onAction != null) {
                // When either argument is null, no button is drawn and the weighted column takes
                // the freed space.
                TextButton(onClick = onAction) {
                    ActionButtonContent2(text = message)
                }
            }
        }
    }

    @Composable
    fun ActionIcon(onClick: () -> Unit, label: String) {
        IconButton(onClick = onClick) {
            LabelComposable(label = label)
        }
    }
}
