package L0

import androidx.compose.ui.graphics.Color

/**
 * Adapter for the minified name L0.u_2 (Compose's Color and its companion): f = Color.Transparent,
 * c(a, b) = equality of two packed colours (Color.equals-impl0).
 */
object u_2 {
    val f: Color = Color.Transparent

    fun c(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())
}
