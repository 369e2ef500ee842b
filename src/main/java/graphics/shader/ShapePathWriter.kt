/*
 * Supplies default methods that append a rectangle or rounded rectangle to a PathHolder's Path.
 * Both methods lazily create and then reuse one RectF stored on the holder, and the rounded
 * version also reuses an 8-float radii array.
 */
package graphics.shader

import android.graphics.Path
import android.graphics.RectF
import geometry.FocusBounds
import geometry.RoundRectValue

interface ShapePathWriter {
    fun addRoundRectToPath(roundRect: RoundRectValue) {
        // The implementer must itself be a PathHolder; otherwise this cast throws
        // ClassCastException.
        val pathHolder = this as PathHolder
        val rect = pathHolder.rect ?: RectF().also {
            pathHolder.rect = it
        }
        rect.set(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom)
        // The eight values are x and y radius pairs per corner, clockwise from top-left, which is
        // the layout Path.addRoundRect expects.
        val radii = pathHolder.radii ?: FloatArray(8).also {
            pathHolder.radii = it
        }
        radii[0] = roundRect.topLeft.x
        radii[1] = roundRect.topLeft.y
        radii[2] = roundRect.topRight.x
        radii[3] = roundRect.topRight.y
        radii[4] = roundRect.bottomRight.x
        radii[5] = roundRect.bottomRight.y
        radii[6] = roundRect.bottomLeft.x
        radii[7] = roundRect.bottomLeft.y

        // The direction is fixed at counter-clockwise, so only the CCW branch runs.
        when (Path.Direction.CCW) {
            Path.Direction.CW ->
                pathHolder.path.addRoundRect(rect, radii, Path.Direction.CW)

            Path.Direction.CCW ->
                pathHolder.path.addRoundRect(rect, radii, Path.Direction.CCW)
        }
    }

    fun addRectToPath(rect: FocusBounds) {
        val pathHolder = this as PathHolder
        // Any NaN edge fails here with IllegalStateException, before the path is touched.
        check(
            !rect.left.isNaN() && !rect.top.isNaN() &&
                !rect.right.isNaN() && !rect.bottom.isNaN(),
        ) {
            "Invalid rectangle, make sure no value is NaN"
        }
        // This is the same cached RectF that addRoundRectToPath uses, so each call overwrites the
        // previous call's values.
        val rectF = pathHolder.rect ?: RectF().also {
            pathHolder.rect = it
        }
        rectF.set(rect.left, rect.top, rect.right, rect.bottom)
        when (Path.Direction.CCW) {
            Path.Direction.CW ->
                pathHolder.path.addRect(rectF, Path.Direction.CW)

            Path.Direction.CCW ->
                pathHolder.path.addRect(rectF, Path.Direction.CCW)
        }
    }
}
