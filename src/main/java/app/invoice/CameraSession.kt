package app.invoice

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.data.SecureStore
import app.expense3.QrCodeParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The scan-to-invoice flow: reads the QR codes of a picked image or of the camera, opens the one safe invoicing
 * link, and maps the merchant page's fields to the buyer's data for review before the page fills them.
 * analysisToken names the newest image scan or page analysis; older ones drop their results and errors.
 */
class CameraSession(app: Application) : AndroidViewModel(app) {
    val state = MutableStateFlow(InvoiceScanState())
    var analysisToken = 0

    /** The personal AI settings: page fields that the rules leave open go to the user's own model. */
    val settings = SecureStore(app, "ai_config")

    /** Reads the QR codes of the picked image; null (the picker was cancelled) does nothing. */
    fun scanImage(uri: Uri?) {
        if (uri == null) return
        val token = ++analysisToken
        state.value = state.value.copy(busy = true, message = null, qrCandidates = emptyList())
        viewModelScope.launch { scanImage(uri, token) }
    }

    /** Maps the fields of the merchant page's field list ({fields, revision}) unless an analysis is running. */
    fun analyze(pageJson: String) {
        if (state.value.busy) return
        val token = ++analysisToken
        state.value = state.value.copy(busy = true, message = null, mappings = emptyList())
        viewModelScope.launch { parseScan(pageJson, token) }
    }

    fun onRecognized(result: InvoiceQrResult) {
        state.value = state.value.copy(busy = false)
        onResult(result)
    }

    /** One link opens the merchant page, several are offered to choose from, none leaves the reason. */
    fun onResult(result: InvoiceQrResult) {
        state.value = when (result.links.size) {
            0 -> state.value.copy(message = result.message)
            1 -> InvoiceScanState(url = result.links.single().url)
            else -> state.value.copy(message = null, qrCandidates = result.links)
        }
    }

    /** A link typed or chosen by the user passes the same checks as a scanned one. */
    fun submit(value: String) = onResult(QrCodeParser.parse(listOf(value)))

    fun showError(message: String) {
        state.value = state.value.copy(busy = false, message = message)
    }

    fun report(message: String) = showError(message)

    fun showMessage(message: String) {
        state.value = state.value.copy(message = message)
    }

    /** A notice from the merchant page (the WebView's own checks). */
    fun show(message: String) = showMessage(message)

    /** Closes the review of the mapped fields, the QR chooser and the notice. */
    fun dismiss() {
        state.value = state.value.copy(message = null, mappings = emptyList(), qrCandidates = emptyList())
    }

    fun close() = dismiss()

    /** The page changed (filled, or switched to e-mail delivery), so its earlier mapping no longer applies. */
    fun refresh() {
        analysisToken++
        state.value = state.value.copy(busy = false, mappings = emptyList(), revision = "")
    }

    /** Drops the page and any scan or analysis still running; the next scan starts afresh. */
    fun clear() {
        analysisToken++
        state.value = InvoiceScanState()
    }

    fun release() = clear()

    /** Ends the merchant page's session. */
    fun end() = release()
}
