/*
 * Describes a rounded-rectangle Shape whose bounds come from its four edges. A Path is built once,
 * at construction, and only when the corner radii make the shape non-rectangular; otherwise path
 * stays null.
 */
package graphics.shader

import geometry.FocusBounds
import geometry.RoundRectValue
import geometryutil.isRectangular

internal class RoundRectShape(val roundRect: RoundRectValue) : Shape() {
    override fun getBounds() =
        FocusBounds(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom)

    // A path is only built when the shape cannot be drawn from its bounds alone.
    val path: PathHolder? =
        if (roundRect.isRectangular) {
            null
        } else {
            // The PathHolder's addRoundRectToPath fills the new path with the rectangle and its
            // per-corner radii.
            newPathHolder().apply {
                addRoundRectToPath(roundRect)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundRectShape) return false

        // Only roundRect is compared, since path is derived from it.
        if (roundRect != other.roundRect) return false

        return true
    }

    override fun hashCode(): Int = roundRect.hashCode()
}
