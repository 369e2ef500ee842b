package app.assistant.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [MascotComposables.InfoDialog] as the business receipt rows call it, with no modifier of their own. */
@Composable
fun InfoDialog(title: String?, subtitle: String, body: String?, cta: String?, modifier: Modifier?, onDismiss: () -> Unit) =
    MascotComposables.InfoDialog(title, subtitle, body, cta, modifier ?: Modifier, onDismiss)
