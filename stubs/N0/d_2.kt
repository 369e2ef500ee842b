package N0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/**
 * Adapter for the minified name N0.d_2 as a static host: Compose DrawScope's default-argument
 * bridges (drawRect$default, drawPath$default), which Kotlin source cannot call. A set bit of mask
 * gives that argument its default, as in the bridges. N0.d_2 as a type is DrawScope itself.
 */
object d_2 {
    /** DrawScope.drawRect(color, topLeft, size, alpha): mask bits 2, 4, 8 default topLeft, size, alpha. */
    fun O(scope: DrawScope, color: Color, topLeft: Long, size: Long, alpha: Float, mask: Int) {
        val offset = if (mask and 2 != 0) Offset.Zero else Offset(high(topLeft), low(topLeft))
        scope.drawRect(
            color,
            offset,
            if (mask and 4 != 0) Size(scope.size.width - offset.x, scope.size.height - offset.y) else Size(high(size), low(size)),
            if (mask and 8 != 0) 1.0f else alpha
        )
    }

    // Offset and Size pack two floats into a Long (x or width in the high half); their Long
    // constructors are internal.
    private fun high(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    private fun low(packed: Long): Float = Float.fromBits(packed.toInt())

    /** DrawScope.drawPath(path, brush, alpha, style): mask bits 4, 8 default alpha and style. */
    fun h0(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, mask: Int) {
        scope.drawPath(
            path,
            brush,
            if (mask and 4 != 0) 1.0f else alpha,
            if (mask and 8 != 0) Fill else style!!
        )
    }
}
