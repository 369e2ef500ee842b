package L0

import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Path

/**
 * Adapter for the minified name L0.L_2, an R8-merged facade of Compose ui-graphics:
 * h() = Path() (an AndroidPath on Android), p(a, b) = BlendMode.equals-impl0, which compares the
 * two packed values.
 */
object L_2 {
    fun h(): AndroidPath = Path() as AndroidPath

    fun p(a: Int, b: Int): Boolean = a == b
}
