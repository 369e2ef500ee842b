/*
 * Wraps a FocusBounds rectangle as a Shape; its bounds are the rectangle itself, and equality and
 * hashing depend only on it.
 */
package graphics.shader

import geometry.FocusBounds

internal class RectShape(val rect: FocusBounds) : Shape() {
    override fun getBounds() = rect

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RectShape) return false

        if (rect != other.rect) return false

        return true
    }

    override fun hashCode(): Int = rect.hashCode()
}
