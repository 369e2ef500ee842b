// Adapter: androidx.compose.ui.graphics.SolidColor(color) (its constructor takes the Color value class) under
// its R8 name L0.T_2, built from a packed colour.
package L0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun T_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))
