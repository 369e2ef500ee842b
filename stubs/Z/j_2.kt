// Adapter: androidx.compose.foundation.layout.Arrangement under its R8 name Z.j_2: g = spacedBy(space.dp),
// c = Top, a = Start.
package Z

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object j_2 {
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start

    @JvmStatic
    fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmStatic
    fun g(space: Int): Arrangement.HorizontalOrVertical = g(space.toFloat())
}
