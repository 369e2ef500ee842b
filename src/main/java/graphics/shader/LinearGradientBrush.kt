/*
 * Turns a colour list, optional stop positions, two end points and a tile mode into an Android
 * LinearGradient shader when a draw size becomes known. A coordinate of positive infinity is
 * resolved to the matching width or height of that size. Equality and hashing cover all five
 * constructor values, so brushes built from the same inputs compare equal.
 */
package graphics.shader

import android.graphics.LinearGradient
import android.graphics.Shader
import geometry.PackedOffset
import geometry.PackedSize
import geometryutil.isSpecified
import geometryutil.packFloats

internal class LinearGradientBrush(
    private val colors: List<ColorPalette>,
    private val stops: ArrayList<Float>?,
    private val startOffset: PackedOffset,
    private val endOffset: PackedOffset,
    private val tileMode: Int,
) : Brush() {

    /**
     * A new shader is built on every call, because the end points can depend on the size. Example:
     * start (0, +inf) and end (+inf, 0) with a 100×50 size give a line from (0, 50) to (100, 0).
     */
    override fun createShader(size: PackedSize): Shader {
        // An infinite coordinate stands for the matching edge of the drawn area.
        val widthOrHeight = Float.POSITIVE_INFINITY
        val start = run {
            val x =
                if (startOffset.x == widthOrHeight) size.width else startOffset.x
            val y =
                if (startOffset.y == widthOrHeight) size.height else startOffset.y
            packFloats(x, y)
        }
        val end = run {
            val x =
                if (endOffset.x == widthOrHeight) size.width else endOffset.x
            val y =
                if (endOffset.y == widthOrHeight) size.height else endOffset.y
            packFloats(x, y)
        }
        // Colours and stops are passed to validateColorStops before they are turned into arrays.
        validateColorStops(colors, stops)
        val colorValues = IntArray(colors.size) { colors[it].toArgb() }
        // A null stop list stays null, and Android's LinearGradient then spaces the colours
        // evenly.
        val stopValues = stops?.toFloatArray()
        return LinearGradient(
            start.x,
            start.y,
            end.x,
            end.y,
            colorValues,
            stopValues,
            tileMode.toShaderTileMode(),
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearGradientBrush) return false

        if (colors != other.colors) return false
        if (stops != other.stops) return false
        if (startOffset != other.startOffset) return false
        if (endOffset != other.endOffset) return false
        // Tile modes are compared with isSame rather than plain ==.
        if (!tileMode.isSame(other.tileMode)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + (stops?.hashCode() ?: 0)
        result = 31 * result + startOffset.hashCode()
        result = 31 * result + endOffset.hashCode()
        result = 31 * result + tileMode.hashCode()
        return result
    }

    override fun toString(): String {
        // Unspecified offsets are left out of the text entirely, together with their trailing
        // separator.
        val start = if (startOffset.isSpecified) "start=$startOffset, " else ""
        val end = if (endOffset.isSpecified) "end=$endOffset, " else ""
        return "LinearGradient(colors=$colors, " +
            "stops=$stops, $start${end}tileMode=${tileMode.describe()})"
    }
}
