// Adapter: androidx.compose.ui.graphics.vector.PathBuilder under its R8 name R0.g_2 (built as R0.g_2(0)),
// with the R8-named members that Kotlin files call (letters checked against the SVG data of the icons they
// draw): J = nodes, a = close, c = curveTo, d = curveToRelative, f = horizontalLineTo,
// g = horizontalLineToRelative, h = lineTo, i = lineToRelative, j = moveTo, m = reflectiveCurveToRelative,
// p = verticalLineToRelative.
package R0

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

@Suppress("UNUSED_PARAMETER")
fun g_2(kind: Int): PathBuilder = PathBuilder()

val PathBuilder.J: List<PathNode> get() = nodes

fun PathBuilder.a(): PathBuilder = close()

fun PathBuilder.c(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): PathBuilder = curveTo(x1, y1, x2, y2, x3, y3)

fun PathBuilder.d(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): PathBuilder =
    curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)

fun PathBuilder.f(x: Float): PathBuilder = horizontalLineTo(x)

fun PathBuilder.g(dx: Float): PathBuilder = horizontalLineToRelative(dx)

fun PathBuilder.h(x: Float, y: Float): PathBuilder = lineTo(x, y)

fun PathBuilder.i(dx: Float, dy: Float): PathBuilder = lineToRelative(dx, dy)

fun PathBuilder.j(x: Float, y: Float): PathBuilder = moveTo(x, y)

fun PathBuilder.m(dx1: Float, dy1: Float, dx2: Float, dy2: Float): PathBuilder = reflectiveCurveToRelative(dx1, dy1, dx2, dy2)

fun PathBuilder.p(dy: Float): PathBuilder = verticalLineToRelative(dy)
