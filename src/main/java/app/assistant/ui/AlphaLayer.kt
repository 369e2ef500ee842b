/*
 * Builds a graphics-layer block that sets only the layer's alpha to the given value.
 */
package app.assistant.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object AlphaLayer {
    operator fun invoke(alpha: Float): (GraphicsLayerScope.() -> Unit) = object : ((GraphicsLayerScope) -> Unit) {
        override fun invoke(layer: GraphicsLayerScope) { layer.alpha = alpha }
    }
}
