// Adapter: androidx.compose.ui.geometry.Offset(x, y) under its R8 name W2.R0_2.a.
package W2

import androidx.compose.ui.geometry.Offset

object R0_2 {
    fun a(x: Float, y: Float): Offset = Offset(x, y)
}
