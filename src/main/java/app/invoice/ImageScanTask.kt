/*
 * Recognizes an invoice image on the IO dispatcher and reports the result or error to the session,
 * unless a newer analysis has replaced analysisToken meanwhile.
 */
package app.invoice

import android.net.Uri
import app.scanner.ImageScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal suspend fun CameraSession.scanImage(imageUri: Uri, token: Int) {
    try {
        val recognizer = ImageScanner(getApplication())
        val business = withContext(Dispatchers.IO) { recognizer.recognize(imageUri) }
        if (token == analysisToken) onRecognized(business)
    } catch (exception: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being shown as a recognition
        // error.
        throw exception
    } catch (exception: Exception) {
        if (token == analysisToken) showError(exception.message ?: "图片识别失败，请重新选择原图")
    }
}
