// Adapter: androidx.compose.ui.graphics.vector.PathBuilder under its R8 name R0.g_2 (built as R0.g_2(0)),
// with the R8-named members that the files call (letters checked against the SVG data of the icons they
// draw): J = nodes, a = close, c = curveTo, d = curveToRelative, f = horizontalLineTo,
// g = horizontalLineToRelative, h = lineTo, i = lineToRelative, j = moveTo, m = reflectiveCurveToRelative,
// o = verticalLineTo, p = verticalLineToRelative. A class, so that Java files build it with new.
package R0

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

class g_2(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val path = PathBuilder()

    /** The nodes added so far (a live view of the builder's list). */
    @JvmField val J: List<PathNode> = path.nodes

    fun a(): g_2 = apply { path.close() }

    fun c(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): g_2 = apply { path.curveTo(x1, y1, x2, y2, x3, y3) }

    fun d(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): g_2 =
        apply { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }

    fun f(x: Float): g_2 = apply { path.horizontalLineTo(x) }

    fun g(dx: Float): g_2 = apply { path.horizontalLineToRelative(dx) }

    fun h(x: Float, y: Float): g_2 = apply { path.lineTo(x, y) }

    fun i(dx: Float, dy: Float): g_2 = apply { path.lineToRelative(dx, dy) }

    fun j(x: Float, y: Float): g_2 = apply { path.moveTo(x, y) }

    fun m(dx1: Float, dy1: Float, dx2: Float, dy2: Float): g_2 = apply { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }

    fun o(y: Float): g_2 = apply { path.verticalLineTo(y) }

    fun p(dy: Float): g_2 = apply { path.verticalLineToRelative(dy) }
}

// The same members on a PathBuilder that other adapters start (f0.O_2.b), for Kotlin files.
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

fun PathBuilder.o(y: Float): PathBuilder = verticalLineTo(y)

fun PathBuilder.p(dy: Float): PathBuilder = verticalLineToRelative(dy)
