/*
 * Reads a picked image into a temporary cache file, then looks for QR codes in it and parses what
 * it finds into an InvoiceQrResult. It first scans a copy scaled down to about 2048 pixels and
 * returns early if the parser finds items. Otherwise it rescans the file as overlapping tiles, or
 * as one larger copy if no region decoder can be made. Every scan goes through one local function.
 * It applies the EXIF orientation, runs ML Kit and the scanner's own decoders, and tries a
 * perspective warp as a last resort. Every decoded text goes into one shared ordered set.
 */
package app.invoice

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.expense3.QrCodeParser
import app.scanner.ImageScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Each instance is bound to one image and one scanner, and the work is done when it is invoked.
 */
internal class QrScanCoroutine(
    private val scanner: ImageScanner,
    private val imageUri: Uri,
) {
    /**
     * The temp file and the ML Kit client are released in the outer finally on every path,
     * including early returns, cancellation and exceptions.
     */
    suspend operator fun invoke(scope: CoroutineScope): InvoiceQrResult {
        val app = scanner.application
        val imageFile = File.createTempFile("invoice-qr-", ".image", app.cacheDir)
        // The client is limited to QR codes and also reports potential codes it found but could
        // not decode.
        val client = BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .enableAllPotentialBarcodes()
                .build()
        )
        return try {
            // A null stream from the resolver leads to error(), which throws with a message asking
            // the user to pick the original image again.
            app.contentResolver.openInputStream(imageUri)?.use { input ->
                imageFile.outputStream().use { output ->
                    val buffer = ByteArray(32 * 1024)
                    var copied = 0L
                    while (true) {
                        // This checks for cancellation once per 32 KiB chunk, so a cancelled
                        // caller stops the copy promptly.
                        scope.ensureActive()
                        val read = input.read(buffer)
                        if (read < 0) break
                        copied += read
                        // The copy is capped at 67,108,864 bytes (64 MiB). require throws
                        // IllegalArgumentException, and its message asks the user to save the QR
                        // area on its own.
                        require(copied <= 67_108_864L) { "图片太大，请单独保存二维码区域后重试" }
                        output.write(buffer, 0, read)
                    }
                }
            } ?: error("图片不可读，请重新选择原图")
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // With inJustDecodeBounds set, only the dimensions are read. They stay non-positive if
            // the format cannot be decoded, and the check below rejects that.
            BitmapFactory.decodeFile(imageFile.path, bounds)
            require(bounds.outWidth > 0 && bounds.outHeight > 0) { "无法读取图片，请选择 JPG、PNG 或设备支持的图片" }
            // An EXIF read that fails falls back to normal orientation rather than aborting the
            // scan.
            val orientation = runCatching {
                ExifInterface(imageFile).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
            // The linked set drops duplicate texts from different decoders and tiles but keeps
            // them in first-found order.
            val rawValues = linkedSetOf<String>()
            var foundQrLikePattern = false

            var sampleSize = 1
            // The sample size doubles until the longer side fits in 2048. For example, 5000 px
            // gives 5000→2500→1250, so the size is 4.
            while (max(bounds.outWidth, bounds.outHeight) / sampleSize > 2048) {
                sampleSize *= 2
            }
            val decoded = BitmapFactory.Options().apply { inSampleSize = sampleSize }.let { options ->
                BitmapFactory.decodeFile(imageFile.path, options)
            }

            // Scans one bitmap and recycles it (and its oriented copy) afterwards.
            suspend fun decodeCandidate(source: Bitmap) {
                try {
                    val oriented = scanner.applyOrientation(source, orientation)
                    try {
                        // This turns the ML Kit Task callback into a suspension. A task failure is
                        // rethrown here and ends the whole scan.
                        val localResults = suspendCoroutine<List<Barcode>> { continuation ->
                            client.process(InputImage.fromBitmap(oriented, 0))
                                .addOnCompleteListener { task ->
                                    val error = task.exception
                                    if (error == null) {
                                        continuation.resume(task.result)
                                    } else {
                                        continuation.resumeWithException(error)
                                    }
                                }
                        }
                        // Potential barcodes come back with a bounding box but no raw value.
                        foundQrLikePattern = foundQrLikePattern ||
                            localResults.any { it.boundingBox != null }
                        // Blank raw values are dropped, so potential codes add nothing to
                        // rawValues.
                        val mlCandidates = localResults.mapNotNull { result ->
                            result.rawValue?.takeUnless(String::isBlank)
                        }
                        val zxingCandidates = scanner.decodeQrCodes(oriented)
                        val detectorCandidates = scanner.secondary
                        rawValues += mlCandidates
                        rawValues += zxingCandidates
                        // The extra detector runs only when neither decoder found anything in this
                        // candidate.
                        if (mlCandidates.isEmpty() && zxingCandidates.isEmpty()) {
                            val detectedCandidates = detectorCandidates(oriented)
                            rawValues += detectedCandidates
                            if (detectedCandidates.isEmpty()) {
                                // The warp retry runs whenever this candidate itself produced no
                                // value, whatever earlier passes or tiles found. At most eight
                                // detections are tried.
                                for (result in localResults.take(8)) {
                                    val cornerPoints = result.cornerPoints
                                    if (cornerPoints == null || cornerPoints.size != 4) continue
                                    // These are the four detected corners in the order ML Kit
                                    // reports them. They map one-to-one onto the target square's
                                    // corners, clockwise from the top-left.
                                    val source = floatArrayOf(
                                        cornerPoints[0].x.toFloat(), cornerPoints[0].y.toFloat(),
                                        cornerPoints[1].x.toFloat(), cornerPoints[1].y.toFloat(),
                                        cornerPoints[2].x.toFloat(), cornerPoints[2].y.toFloat(),
                                        cornerPoints[3].x.toFloat(), cornerPoints[3].y.toFloat(),
                                    )
                                    // The corners land inside a 768 px square with a 32 px white
                                    // border, so the code sits in the 704 px middle with quiet
                                    // space around it.
                                    val size = 768f
                                    val margin = 32f
                                    val target = floatArrayOf(
                                        margin, margin,
                                        size - margin, margin,
                                        size - margin, size - margin,
                                        margin, size - margin,
                                    )
                                    // Warp the detected quadrilateral onto a flat square and retry.
                                    val transform = Matrix()
                                    // setPolyToPoly returns false when no transform fits the
                                    // points, and then this detection is skipped.
                                    if (transform.setPolyToPoly(source, 0, target, 0, 4)) {
                                        // The warp is drawn first without bitmap filtering and
                                        // then with it, and the loop stops at the first rendering
                                        // that yields text.
                                        for (enhanced in listOf(false, true)) {
                                            scope.ensureActive()
                                            val corrected = Bitmap.createBitmap(768, 768, Bitmap.Config.ARGB_8888)
                                            val correctedCandidates = try {
                                                val canvas = Canvas(corrected)
                                                canvas.drawColor(Color.WHITE)
                                                canvas.drawBitmap(
                                                    oriented,
                                                    transform,
                                                    Paint().apply { isFilterBitmap = enhanced },
                                                )
                                                // The detector runs on the warped image only if the
                                                // direct decoder found nothing there.
                                                val candidates = scanner.decodeQrCodes(corrected)
                                                    .ifEmpty { detectorCandidates(corrected) }
                                                rawValues += candidates
                                                candidates
                                            } finally {
                                                corrected.recycle()
                                            }
                                            if (correctedCandidates.isNotEmpty()) break
                                        }
                                    }
                                }
                            }
                        }
                    } finally {
                        // The identity check avoids a second recycle when applyOrientation returns
                        // the same bitmap.
                        if (oriented !== source) oriented.recycle()
                    }
                } finally {
                    source.recycle()
                }
            }
            // A null decode skips the first pass and goes on to the tile or fallback scan.
            if (decoded != null) {
                decodeCandidate(decoded)
            }

            // Any parsed item ends the scan here, so tiling runs only when the first pass gave
            // nothing usable.
            if (QrCodeParser.parse(rawValues.toList()).items.isNotEmpty()) {
                return QrCodeParser.parse(rawValues.toList())
            }

            // If creating a region decoder fails, the image is decoded whole at a looser 4096 px
            // limit. For example, 5000 px gives a sample size of 2.
            val regionDecoder = runCatching { BitmapRegionDecoder.newInstance(imageFile.path, false) }.getOrNull()
            if (regionDecoder == null) {
                var fallbackSampleSize = 1
                while (max(bounds.outWidth, bounds.outHeight) / fallbackSampleSize > 4096) {
                    fallbackSampleSize *= 2
                }
                val fallback = BitmapFactory.Options().apply { inSampleSize = fallbackSampleSize }.let { options ->
                    BitmapFactory.decodeFile(imageFile.path, options)
                }
                if (fallback != null) {
                    decodeCandidate(fallback)
                }
            } else {
                try {
                    var tileSampleSize = 1
                    // The tile sample size doubles until the sampled pixel count is at most
                    // 32,000,000. For example, 8000×6000 is 48 M, so the size becomes 2 and the
                    // count is 12 M.
                    while (bounds.outWidth.toLong() * bounds.outHeight / tileSampleSize / tileSampleSize > 32_000_000L) {
                        tileSampleSize *= 2
                    }
                    // Tiles overlap by a quarter of their size.
                    val tileSize = tileSampleSize * 1536
                    // With a sample size of 1, tiles are 1536 px and start every 1152 px, so
                    // neighbours share 384 px.
                    val step = tileSize * 3 / 4
                    for (top in scanner.tileStarts(bounds.outHeight, tileSize, step)) {
                        for (left in scanner.tileStarts(bounds.outWidth, tileSize, step)) {
                            scope.ensureActive()
                            // The right and bottom edges are clamped to the image, so tiles at the
                            // far edges can be smaller.
                            val rect = Rect(
                                left,
                                top,
                                min(left + tileSize, bounds.outWidth),
                                min(top + tileSize, bounds.outHeight),
                            )
                            val tileOptions = BitmapFactory.Options().apply { inSampleSize = tileSampleSize }
                            // A tile that fails to decode is skipped without stopping the scan.
                            val tile = regionDecoder.decodeRegion(rect, tileOptions) ?: continue
                            decodeCandidate(tile)
                        }
                    }
                } finally {
                    // The region decoder holds native resources, so it is recycled even if a tile
                    // scan throws.
                    regionDecoder.recycle()
                }
            }

            // When nothing at all was read but some detection had a bounding box, the parsed
            // result is swapped for one that keeps its items and carries a message. The message
            // advises retaking the photo in focus, without glare, blur or obstruction, or
            // uploading a clear original.
            return QrCodeParser.parse(rawValues.toList()).let { result ->
                if (rawValues.isEmpty() && foundQrLikePattern) {
                    InvoiceQrResult("发现疑似二维码，但未能读取完整内容。请重新对焦拍摄，避免反光、模糊和遮挡，或上传清晰原图", result.items)
                } else result
            }
        } finally {
            client.close()
            imageFile.delete()
        }
    }
}
