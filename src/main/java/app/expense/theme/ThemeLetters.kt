package app.expense.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// The colour and style letters that the AI settings panel reads from the theme, as Compose values.

/** onSurfaceVariant */
val ColorScheme.s: Color get() = onSurfaceVariant

/** error */
val ColorScheme.w: Color get() = error

/** bodySmall */
val Typography.l: TextStyle get() = bodySmall
