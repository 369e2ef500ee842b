package app.assistant.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** The mascot as a small avatar with [expression], on its backdrop when [framed] (ConfigNotice). */
@Composable
fun ExpressionAvatar(expression: Expression, size: Dp, framed: Boolean) =
    MascotComposables.Mascot(expression, size.value, showBackdrop = framed)
