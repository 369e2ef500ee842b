// Adapter: androidx.compose.ui.graphics.vector.ImageVector.Builder under its R8 name R0.e_2:
// R0.e_2(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode,
// autoMirror, mask) = the Builder (widths in dp, tint packed; mask 96 leaves tint and blend mode at their
// defaults); R0.e_2.a(builder, pathData, fillType, fill) = addPath(pathData, fillType, fill = fill) with the
// remaining parameters at their defaults; builder.b() = build(). A class, so that Java files build it with new.
package R0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class e_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, @Suppress("UNUSED_PARAMETER") tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
) {
    private val builder: ImageVector.Builder = if (defaults and 32 != 0) {
        ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)
    } else {
        ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, Color(tintColor.toULong()), autoMirror = autoMirror)
    }

    fun b(): ImageVector = builder.build()

    companion object {
        /** [fill] is a Brush or the tree's L0.T_2 solid colour. */
        @JvmStatic
        fun a(builder: e_2, pathData: List<PathNode>, fillType: Int, fill: Any?): e_2 {
            val brush = if (fill is L0.T_2) fill.brush else fill as Brush?
            builder.builder.addPath(pathData, if (fillType == PathFillType.EvenOdd.hashCode()) PathFillType.EvenOdd else DefaultFillType, fill = brush)
            return builder
        }
    }
}
