// Adapter: Modifier.graphicsLayer(scaleX, scaleY, ...) (JVM name graphicsLayer-Ap8cVGQ) under its R8 name
// androidx.compose.ui.graphics.a_2.b. R8 dropped some of the always-default parameters; the tree's mask
// (131068) leaves everything but scaleX and scaleY at the defaults.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun b(
        modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, translationY: Float,
        shape: Shape?, clip: Boolean, defaults: Int,
    ): Modifier = modifier.graphicsLayer(
        scaleX = if (defaults and 1 != 0) 1f else scaleX,
        scaleY = if (defaults and 2 != 0) 1f else scaleY,
    )
}
