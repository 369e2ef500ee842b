package app.expense3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.assistant.ui.BrandTokens

/** The app's alert dialog with an icon in its tone, and the labelled text field of its dialogs. */
object AlertDialogMessage {
    /** A dialog: icon, title, message, optional extra content, and its buttons. */
    @Composable
    operator fun invoke(
        title: String,
        onDismiss: () -> Unit,
        icon: ImageVector,
        message: String,
        content: (@Composable () -> Unit)? = null,
        dismissButton: (@Composable () -> Unit)? = null,
        confirmButton: @Composable () -> Unit,
    ) = confirmDialog(title, onDismiss, icon, BrandTokens.BRAND, message, content, dismissButton, confirmButton)

    /** A notice line in [tone]'s colour with its [icon] (the update screen's [Description]). */
    @Composable
    fun notice(text: String, tone: BrandTokens, icon: ImageVector, @Suppress("UNUSED_PARAMETER") title: String?, @Suppress("UNUSED_PARAMETER") action: String?, @Suppress("UNUSED_PARAMETER") onAction: (() -> Unit)?) =
        Description(text, tone, icon)

    /** The dialog with its icon in [tone] (the danger tone marks destructive confirmations). */
    @JvmStatic
    @Composable
    fun confirmDialog(
        title: String,
        onDismiss: () -> Unit,
        icon: ImageVector,
        tone: BrandTokens,
        message: String,
        content: (@Composable () -> Unit)? = null,
        dismissButton: (@Composable () -> Unit)?,
        confirmButton: @Composable () -> Unit,
    ) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = confirmButton,
            dismissButton = dismissButton,
            icon = { Icon(icon, contentDescription = null, tint = toneColor(tone)) },
            title = { Text(title) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(message)
                    content?.invoke()
                }
            },
        )
    }

    /** A labelled text field of a dialog; [numeric] asks for a decimal keyboard. */
    @Composable
    operator fun invoke(
        label: String,
        value: String,
        onValueChange: (String) -> Unit,
        numeric: Boolean = false,
        leadingIcon: ImageVector? = null,
        hint: String = "",
        minLines: Int = 1,
    ) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(label) },
            placeholder = if (hint.isEmpty()) null else ({ Text(hint) }),
            leadingIcon = leadingIcon?.let { { Icon(it, contentDescription = null) } },
            keyboardOptions = if (numeric) KeyboardOptions(keyboardType = KeyboardType.Decimal) else KeyboardOptions.Default,
            minLines = minLines,
        )
    }

    @Composable
    fun toneColor(tone: BrandTokens): Color = when (tone) {
        BrandTokens.BRAND -> MaterialTheme.colorScheme.primary
        BrandTokens.SUCCESS -> Color(0xFF2E7D32)
        BrandTokens.WARNING -> Color(0xFFB26A00)
        BrandTokens.DANGER -> MaterialTheme.colorScheme.error
    }

    /** A list of messages under [title], with an [action] button that runs [onAction]. */
    @JvmStatic
    @Composable
    fun MessageList(title: String, messages: List<*>, onAction: () -> Unit, action: String) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            messages.forEach { Text(it.toString(), style = MaterialTheme.typography.bodySmall) }
            androidx.compose.material3.TextButton(onAction) { Text(action) }
        }
    }

    /** A notice button: [icon] in [tone]'s colour, [text], and [label] on the button that runs [onClick]. */
    @JvmStatic
    @Composable
    fun IconMessageButton(text: String, tone: BrandTokens, icon: ImageVector, label: String, onClick: () -> Unit, modifier: Modifier) {
        androidx.compose.foundation.layout.Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, tint = toneColor(tone))
            Text(text, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            androidx.compose.material3.TextButton(onClick) { Text(label) }
        }
    }
}
