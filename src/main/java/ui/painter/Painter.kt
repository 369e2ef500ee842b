package ui.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {

    /**
     * Alpha last applied to the painter
     */
    var currentAlpha: Float = 1.0f

    /**
     * [ColorFilter] last applied to the painter
     */
    var currentColorFilter: ColorFilter? = null

    /**
     * Current [LayoutDirection] of the [Painter]. Configured by the [draw]
     * operation automatically when it is drawn.
     */
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Intrinsic size of the [Painter].
     */
    abstract val intrinsicSize: Size

    /**
     * Callback to issue actual draw operations on the [Painter]
     */
    abstract fun onDraw(drawScope: DrawScope)

    /**
     * Callback allowing the [Painter] to apply an opacity value to the painter
     */
    abstract fun setAlpha(alpha: Float)

    /**
     * Callback allowing the [Painter] to apply a [ColorFilter] to the paint
     */
    abstract fun setColorFilter(colorFilter: ColorFilter?)

    /**
     * Draws this painter into the provided [DrawScope], inset to the given size.
     */
    fun draw(
        drawScope: DrawScope,
        size: Size,
        alpha: Float,
        colorFilter: ColorFilter?
    ) {
        // setAlpha runs only when the value changes, so subclasses see changes only.
        if (this.currentAlpha != alpha) {
            setAlpha(alpha)
            this@Painter.currentAlpha = alpha
        }

        // Going from null to a filter, or back, also counts as a change.
        if (this.currentColorFilter != colorFilter) {
            setColorFilter(colorFilter)
            this@Painter.currentColorFilter = colorFilter
        }

        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            this@Painter.layoutDirection = layoutDirection
        }

        // The leftover space is inset from the right and bottom, so the painter occupies `size` at
        // the top-left. For example, a 200 x 100 context with size 150 x 80 gives an inset of 50
        // and 20.
        val tx = drawScope.drawContext.size.width - size.width
        val ty = drawScope.drawContext.size.height - size.height

        drawScope.drawContext.transform.inset(0.0f, 0.0f, tx, ty)
        try {
            // Painting is skipped when the alpha is not positive or the size is empty.
            if (this.currentAlpha > 0.0f && size.width > 0.0f && size.height > 0.0f) {
                onDraw(drawScope)
            }
        } finally {
            // Runs in finally so the inset is undone even if onDraw throws; later drawing in this
            // scope keeps the full area.
            drawScope.drawContext.transform.inset(-0.0f, -0.0f, -tx, -ty)
        }
    }
}
