package graphics.shader

import android.graphics.Shader
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.toAndroidTileMode
import androidx.compose.ui.graphics.toArgb as colorToArgb
import androidx.compose.ui.geometry.CornerRadius
import geometry.RoundRectValue

/**
 * Adapters for the ui-graphics names graphics/shader uses: ColorPalette = Color, Brush = ShaderBrush,
 * Color.toArgb, the colour-stop check of LinearGradientShader, and a TileMode held as its Int value
 * (0 Clamp, 1 Repeated, 2 Mirror, 3 Decal): toShaderTileMode, isSame (equality) and describe (toString);
 * RoundRect's corner radii under the names topLeft, topRight, bottomRight and bottomLeft.
 */
typealias ColorPalette = Color

typealias Brush = ShaderBrush

fun ColorPalette.toArgb(): Int = colorToArgb()

/** As ui-graphics' private check before a gradient shader is built. */
fun validateColorStops(colors: List<ColorPalette>, colorStops: List<Float>?) {
    if (colorStops == null) {
        if (colors.size < 2) {
            throw IllegalArgumentException("colors must have length of at least 2 if colorStops is omitted.")
        }
    } else if (colors.size != colorStops.size) {
        throw IllegalArgumentException("colors and colorStops arguments must have equal length.")
    }
}

private fun tileMode(value: Int): TileMode = when (value) {
    1 -> TileMode.Repeated
    2 -> TileMode.Mirror
    3 -> TileMode.Decal
    else -> TileMode.Clamp
}

fun Int.toShaderTileMode(): Shader.TileMode = tileMode(this).toAndroidTileMode()

fun Int.isSame(other: Int): Boolean = tileMode(this) == tileMode(other)

fun Int.describe(): String = tileMode(this).toString()

val RoundRectValue.topLeft: CornerRadius
    get() = topLeftCornerRadius

val RoundRectValue.topRight: CornerRadius
    get() = topRightCornerRadius

val RoundRectValue.bottomRight: CornerRadius
    get() = bottomRightCornerRadius

val RoundRectValue.bottomLeft: CornerRadius
    get() = bottomLeftCornerRadius
