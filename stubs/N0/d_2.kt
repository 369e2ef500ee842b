// Adapter: androidx.compose.ui.graphics.drawscope.DrawScope under its R8 name N0.d_2 (the scope a draw lambda
// receives), with the R8-named members Kotlin files call (import N0.*): e() = size, B() = drawContext; on
// DrawContext x() = size, l() = canvas, K_3 = transform; and the static calls N0.d_2.z(scope, brush, radius,
// center) = drawCircle(brush, radius, center) and N0.d_2.K(scope, color, topLeft, size, cornerRadius, style,
// mask) = drawRoundRect(color, topLeft, size, cornerRadius) (mask 240 leaves style, alpha, colorFilter and
// blend mode at their defaults); N0.d_2.O(scope, color, topLeft, size, alpha, mask) = drawRect and
// N0.d_2.h0(scope, path, brush, alpha, style, mask) = drawPath, with a set mask bit defaulting that argument.
package N0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.graphics.drawscope.Fill

typealias d_2 = DrawScope

fun DrawScope.e(): Size = size

fun DrawScope.B(): DrawContext = drawContext

fun DrawContext.x(): Size = size

fun DrawContext.l(): Canvas = canvas

val DrawContext.K_3: DrawTransform get() = transform

fun DrawScope.Companion.z(scope: DrawScope, brush: Brush, radius: Float, center: Offset) =
    scope.drawCircle(brush, radius, center)

fun DrawScope.Companion.K(
    scope: DrawScope, color: Long, topLeft: Offset, size: Size, cornerRadius: CornerRadius, style: DrawStyle?, defaults: Int,
) = scope.drawRoundRect(Color(color.toULong()), topLeft, size, cornerRadius, if (defaults and 16 != 0 || style == null) Fill else style)

/** DrawScope.drawRect(color, topLeft, size, alpha): mask bits 2, 4, 8 default topLeft, size, alpha. */
fun DrawScope.Companion.O(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, mask: Int) {
    val offset = if (mask and 2 != 0) Offset.Zero else Offset(high(topLeft), low(topLeft))
    scope.drawRect(
        Color(color.toULong()),
        offset,
        if (mask and 4 != 0) Size(scope.size.width - offset.x, scope.size.height - offset.y) else Size(high(size), low(size)),
        if (mask and 8 != 0) 1.0f else alpha
    )
}

// Offset and Size pack two floats into a Long (x or width in the high half); their Long constructors are internal.
private fun high(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

private fun low(packed: Long): Float = Float.fromBits(packed.toInt())

/** DrawScope.drawPath(path, brush, alpha, style): mask bits 4, 8 default alpha and style. */
fun DrawScope.Companion.h0(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, mask: Int) {
    scope.drawPath(path, brush, if (mask and 4 != 0) 1.0f else alpha, if (mask and 8 != 0) Fill else style!!)
}
