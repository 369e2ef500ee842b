package app.expense.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.expense.design.DialogTone

/** A dialog with an icon in its tone, a title, an optional message and content, and its buttons. */
@Composable
fun AppDialog(
    title: String,
    onDismiss: () -> Unit,
    icon: ImageVector,
    tone: DialogTone = DialogTone.BRAND,
    message: String? = null,
    content: (@Composable () -> Unit)? = null,
    dismissButton: (@Composable () -> Unit)? = null,
    confirmButton: @Composable () -> Unit,
) {
    val tint = when (tone) {
        DialogTone.BRAND -> MaterialTheme.colorScheme.primary
        DialogTone.WARNING -> MaterialTheme.colorScheme.tertiary
        DialogTone.DANGER -> MaterialTheme.colorScheme.error
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        icon = { Icon(icon, contentDescription = null, tint = tint) },
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                if (message != null) Text(message, style = MaterialTheme.typography.bodyMedium)
                content?.invoke()
            }
        },
    )
}
