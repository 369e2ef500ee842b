// Adapter: androidx.compose.ui.geometry.Size(width, height) under its R8 name W2.U0_2.a.
package W2

import androidx.compose.ui.geometry.Size

object U0_2 {
    fun a(width: Float, height: Float): Size = Size(width, height)
}
