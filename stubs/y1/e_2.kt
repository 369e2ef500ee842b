package y1

import androidx.compose.ui.unit.Dp

/** Adapter for the minified name y1.e_2 (Compose's Dp): a(x, y) = Dp.equals-impl0. */
object e_2 {
    fun a(x: Float, y: Float): Boolean = Dp(x) == Dp(y)
}
