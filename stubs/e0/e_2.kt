// Adapter: androidx.compose.foundation.shape RoundedCornerShape(size.dp) (JVM name RoundedCornerShape-0680j_4)
// and CircleShape under their R8 name e0.e_2.a (a method and a field).
package e0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmField val a: RoundedCornerShape = CircleShape

    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)

    @JvmStatic
    fun a(size: Int): RoundedCornerShape = a(size.toFloat())
}
