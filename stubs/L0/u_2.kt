// Adapter: androidx.compose.ui.graphics.Color (a value class, packed in a Long by the compiled form) under its
// R8 name L0.u_2: fields b = Color.Black, c = Color.White, f = Color.Transparent; b(alpha, color) =
// color.copy(alpha = alpha); c(a, b) = equality of two packed colours; L0.u_2(packed) = the boxed Color.
package L0

import androidx.compose.ui.graphics.Color

object u_2 {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val c: Long = Color.White.value.toLong()
    @JvmField val f: Long = Color.Transparent.value.toLong()

    @JvmStatic
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    fun c(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    operator fun invoke(packed: Long): Color = Color(packed.toULong())
}
