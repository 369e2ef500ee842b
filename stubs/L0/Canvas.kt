// Adapter: the R8-named member of androidx.compose.ui.graphics.Canvas that Kotlin files call: k() = save().
package L0

import androidx.compose.ui.graphics.Canvas

fun Canvas.k() = save()
