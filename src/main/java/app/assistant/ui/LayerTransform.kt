/*
 * Builds a graphics-layer block that applies a uniform scale on top of per-axis scale, adds
 * rotation and horizontal travel, and lifts the layer vertically.
 */
package app.assistant.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object LayerTransform {
    operator fun invoke(
        scaleX: Float, scale: Float, scaleY: Float,
        rotation: Float, travel: Float,
        padStart: Float, padTop: Float, padEnd: Float, padBottom: Float,
    ): (GraphicsLayerScope.() -> Unit) = object : ((GraphicsLayerScope) -> Unit) {
        override fun invoke(layer: GraphicsLayerScope) {
            layer.scaleX = scaleX * scale; layer.scaleY = scaleY * scale
            layer.rotationZ = rotation; layer.translationX = travel
            // All four paddings lift the layer upward: 2, 4, 2 and 4 give a translationY of -12.
            layer.translationY = -padStart - padTop - padEnd - padBottom
        }
    }
}
