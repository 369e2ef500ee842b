package N0

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

/** Adapter for the minified name N0.h: Compose's drawscope Stroke. */
typealias h = Stroke

/**
 * Stroke(width, miter, cap, join) through its synthetic default constructor, which Kotlin source
 * cannot call: cap 0/1/2 = Butt/Round/Square, join 0/1/2 = Miter/Round/Bevel, and mask bit 16 leaves
 * the path effect at its default (none).
 */
fun h(width: Float, miter: Float, cap: Int, join: Int, mask: Int): Stroke = Stroke(
    width,
    miter,
    when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
    when (join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
    null
)
