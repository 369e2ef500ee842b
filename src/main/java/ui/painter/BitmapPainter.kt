/*
 * Paints an ImageBitmap stretched to fill the whole area it is drawn into. Painter.draw calls
 * setAlpha and setColorFilter only when those values change, and they are kept in paintAlpha and
 * paintColorFilter for onDraw to apply. The source rectangle is always the full image at offset
 * zero, and intrinsicSize reports the image's pixel size.
 */
package ui.painter

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.geometry.Size
import kotlin.math.roundToInt

class BitmapPainter(
    val image: ImageBitmap
) : Painter() {
    val srcOffset: IntOffset = IntOffset.Zero
    val srcSize: IntSize = IntSize(image.width, image.height)
    val filterQuality: FilterQuality = FilterQuality.Low
    var paintAlpha: Float = 1.0f
    var paintColorFilter: ColorFilter? = null
    val intrinsicIntSize: IntSize

    init {
        // Throws IllegalArgumentException if the source rectangle does not fit inside the image.
        require(
            srcOffset.x >= 0 && srcOffset.y >= 0 &&
                    srcSize.width >= 0 && srcSize.height >= 0 &&
                    srcSize.width <= image.width && srcSize.height <= image.height
        )
        intrinsicIntSize = srcSize
        paintAlpha = 1.0f
    }

    override fun setAlpha(alpha: Float) {
        paintAlpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paintColorFilter = colorFilter
    }

    override val intrinsicSize: Size get() = intrinsicIntSize.toSize()

    /**
     * The destination size rounds the float draw area, so 99.6 by 50.4 becomes 100 by 50. The
     * image is scaled to that size without keeping its aspect ratio.
     */
    override fun onDraw(drawScope: DrawScope) = drawScope.drawImage(
        image,
        srcOffset,
        srcSize,
        dstSize = IntSize(drawScope.size.width.roundToInt(), drawScope.size.height.roundToInt()),
        alpha = paintAlpha,
        colorFilter = paintColorFilter,
        filterQuality = filterQuality
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        // Paint alpha and color filter are left out of both equality and hashCode, so painters
        // that differ only in those values compare equal.
        return image == other.image &&
                srcOffset == other.srcOffset &&
                srcSize == other.srcSize &&
                filterQuality == other.filterQuality
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=$srcOffset, srcSize=$srcSize, " +
                "filterQuality=${when {
                    filterQuality == FilterQuality.None -> "None"
                    filterQuality == FilterQuality.Low -> "Low"
                    filterQuality == FilterQuality.Medium -> "Medium"
                    filterQuality == FilterQuality.High -> "High"
                    else -> "Unknown"
                }})"
    }
}

// Extension function needed for BitmapPainter
private fun IntSize.toSize(): Size {
    // Converts pixel counts to floats, so a 640 by 480 image reports Size(640f, 480f).
    return Size(width.toFloat(), height.toFloat())
}
