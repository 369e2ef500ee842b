// Adapter: androidx.compose.ui.graphics.drawscope.DrawScope under its R8 name N0.d_2 (the scope a draw lambda
// receives), with the R8-named members Kotlin files call (import N0.*): e() = size, B() = drawContext; on
// DrawContext x() = size, l() = canvas, K_3 = transform; and the static calls N0.d_2.z(scope, brush, radius,
// center) = drawCircle(brush, radius, center) and N0.d_2.K(scope, color, topLeft, size, cornerRadius, style,
// mask) = drawRoundRect(color, topLeft, size, cornerRadius) (mask 240 leaves style, alpha, colorFilter and
// blend mode at their defaults).
package N0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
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
