// Adapter: androidx.compose.ui.geometry.CornerRadius(x, y) under its R8 name W2.P0_2.a.
package W2

import androidx.compose.ui.geometry.CornerRadius

object P0_2 {
    fun a(x: Float, y: Float): CornerRadius = CornerRadius(x, y)
}
