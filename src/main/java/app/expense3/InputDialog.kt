package app.expense3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.expense.components.AppDialog

// issue 14: the rules centre's input dialogs are the app's dialog with a subtitle above their body
@Composable
fun InputDialog(title: String, onDismiss: () -> Unit, icon: ImageVector, subtitle: String? = null, body: @Composable () -> Unit, dismissButton: (@Composable () -> Unit)? = null, confirmButton: @Composable () -> Unit) =
    AppDialog(title, onDismiss, icon, message = subtitle, content = body, dismissButton = dismissButton, confirmButton = confirmButton)
