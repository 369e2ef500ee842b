// Adapter: SizeKt (Modifier sizes, whose JVM names carry a '-') under its R8 name
// androidx.compose.foundation.layout.c_2: b = fillMaxWidth(fraction), field c = fillMaxSize() (SizeKt's
// private FillWholeMaxSize), c = height, d = heightIn(min, max), g = size, j = Modifier.width on the empty
// Modifier, k = widthIn(min, max) with a default mask (1 = min, 2 = max left unspecified). Field c has the
// private type FillElement, which a Kotlin caller names (the suppression lets this file and that caller name it).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmField val c: FillElement = Modifier.fillMaxSize() as FillElement

    @JvmStatic
    fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun c(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun d(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)

    @JvmStatic
    fun g(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun j(width: Float): Modifier = Modifier.width(width.dp)

    @JvmStatic
    fun j(width: Int): Modifier = j(width.toFloat())

    @JvmStatic
    fun k(modifier: Modifier, min: Float, max: Float, defaults: Int): Modifier =
        modifier.widthIn(
            min = if (defaults and 1 != 0) Dp.Unspecified else min.dp,
            max = if (defaults and 2 != 0) Dp.Unspecified else max.dp,
        )
}
