// Adapter: Brush.radialGradient(colors, center, radius) (JVM name radialGradient-P_Vx-Ks) under its R8 name
// G2.g_2.i; the tree's mask 8 leaves tileMode at its default.
package G2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

object g_2 {
    fun i(colors: List<Color>, center: Offset, radius: Float, defaults: Int): Brush =
        Brush.radialGradient(colors, center, radius, TileMode.Clamp)
}
