package geometryutil

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.isRect
import androidx.compose.ui.geometry.isSpecified as offsetIsSpecified

/**
 * Adapters for the names in geometryutil, Compose ui-geometry helpers: isSpecified (Offset),
 * packFloats(x, y) = Offset(x, y), isRectangular = RoundRect.isRect (draws as a plain rectangle).
 */
val Offset.isSpecified: Boolean
    get() = offsetIsSpecified

fun packFloats(x: Float, y: Float): Offset = Offset(x, y)

val RoundRect.isRectangular: Boolean
    get() = isRect
