// Adapter: androidx.compose.ui.graphics.SolidColor(color) (its constructor takes the Color value class) under
// its R8 name L0.T_2, built from a packed colour; a class, so that Java files build it with new
// (R0.e_2.a takes it as the path's fill).
package L0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

class T_2(color: Long) {
    @JvmField val brush: SolidColor = SolidColor(Color(color.toULong()))
}
