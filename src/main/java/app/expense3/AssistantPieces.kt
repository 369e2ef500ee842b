package app.expense3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ReceiptLong
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.assistant.ui.ButtonStyleTokens
import app.assistant.ui.MascotComposables
import app.assistant.ui.SheetOption

/** The icon of the assistant's "记一笔费用" entry and of receipts. */
val ReceiptIcon: ImageVector get() = Icons.AutoMirrored.Outlined.ReceiptLong

/**
 * The assistant's input bar: the attach button ([onClose] opens the upload sheet), the text field with [hint]
 * and the send button. [onOpen] runs when the field takes focus. Nothing can be typed or sent while
 * [enabled] is false (a request is running).
 */
@Composable
fun AssistantPanel(
    value: String,
    hint: String,
    enabled: Boolean,
    onChange: (Any?) -> Unit,
    onSend: () -> Unit,
    onClose: () -> Unit,
    onOpen: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onClose, enabled = enabled) { Icon(Icons.Outlined.AddCircleOutline, contentDescription = "上传发票或附件") }
        OutlinedTextField(
            value = value,
            onValueChange = { onChange(it) },
            modifier = Modifier.weight(1f).testTag("assistant_input").onFocusChanged { if (it.isFocused) onOpen() },
            enabled = enabled,
            placeholder = { Text(hint) },
            maxLines = 4,
            shape = RoundedCornerShape(22.dp),
        )
        IconButton(onClick = onSend, enabled = enabled && value.isNotBlank()) { Icon(Icons.AutoMirrored.Outlined.Send, contentDescription = "发送") }
    }
}

/** A bottom sheet of [options] under [title] and [footnote] (ContentBlocks' option sheet); dismissing it calls [onDismiss]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OptionSheet(title: String, options: List<SheetOption>, onDismiss: () -> Unit, footnote: String) {
    ModalBottomSheet(onDismissRequest = onDismiss) { app.expense.ui.ContentBlocks(options, onDismiss, title, footnote, 2).invoke(this, androidx.compose.runtime.currentComposer, 0) }
}

/** The mascot's backdrop of floating hearts over a [width] × [height] box (nothing under reduced motion). */
@Composable
fun MascotComposables.Backdrop(width: Dp, height: Dp) = Ambience(width.value, height.value)

/**
 * The mascot at [size]: [gesture] (0 to 1) lifts and enlarges it and sets its face moving, as in a greeting;
 * [variant] 1 is the tilted pose of the framed mascot, 0 the plain one.
 */
@Composable
fun MascotComposables.Mascot(expression: ButtonStyleTokens, size: Dp, modifier: Modifier, gesture: Float, variant: Int) =
    Mascot(expression, size.value, modifier, tilt = if (variant == 1) 1.42f else 1f, offset = gesture)
