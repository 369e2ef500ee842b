package app.scanner

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.invoice.InvoiceQrResult
import app.invoice.QrScanCoroutine
import com.google.zxing.BarcodeFormat
import com.google.zxing.Binarizer
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader
import kotlinx.coroutines.coroutineScope

/**
 * Reads the QR codes in a picked image for scan-to-invoice. QrScanCoroutine runs ML Kit and the two ZXing
 * passes below over the whole image, over perspective-corrected crops and over tiles.
 */
class ImageScanner(val application: Application) {

    /** Decodes the image behind [uri] and classifies every QR text found in it. */
    suspend fun recognize(uri: Uri): InvoiceQrResult = coroutineScope { QrScanCoroutine(this@ImageScanner, uri)(this) }

    /** Turns the bitmap upright for its EXIF orientation; returns the same instance when nothing changes. */
    fun applyOrientation(bitmap: Bitmap, exifOrientation: Int): Bitmap {
        val matrix = Matrix()
        when (exifOrientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
            ExifInterface.ORIENTATION_TRANSPOSE -> matrix.apply { setRotate(90f) }.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> matrix.apply { setRotate(-90f) }.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** ZXing: every QR code in the bitmap, dark on light. */
    fun decodeQrCodes(bitmap: Bitmap): List<String> = decode(luminance(bitmap), ::HybridBinarizer)

    /** The second detector: ZXing with a global threshold over the inverted image, for light codes on dark. */
    val secondary: (Bitmap) -> List<String> = { bitmap -> decode(luminance(bitmap).invert(), ::GlobalHistogramBinarizer) }

    /** Start offsets of [tile]-px tiles every [step] px along [total] px; the last tile ends at the edge. */
    fun tileStarts(total: Int, tile: Int, step: Int): Iterable<Int> {
        if (total <= tile) return listOf(0)
        return ((0 until total - tile step step) + (total - tile)).distinct()
    }

    private fun luminance(bitmap: Bitmap): LuminanceSource {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    }

    private fun decode(source: LuminanceSource, binarizer: (LuminanceSource) -> Binarizer): List<String> = try {
        QRCodeMultiReader().decodeMultiple(BinaryBitmap(binarizer(source)), HINTS).map { it.text }
    } catch (notFound: ReaderException) {
        emptyList()
    }

    private companion object {
        val HINTS = mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE))
    }
}
