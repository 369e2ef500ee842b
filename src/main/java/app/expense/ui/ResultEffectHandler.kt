/*
 * Serves as the callback for an invoice QR scanner. With kind 0 it returns a disposable-effect
 * cleanup built from the camera session and visibility state. With any other kind it passes the
 * scan result to the session and hides the scanner when exactly one link was found.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense3.setToggleValue
import app.invoice.CameraSession
import app.invoice.InvoiceQrResult

class ResultEffectHandler(
    private val tracker: CameraSession,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> DisposableEffectCleanup(2, tracker, visibleState)
            else -> {
                // Throws ClassCastException if a non-kind-0 handler receives anything other than
                // an InvoiceQrResult.
                val result = p1 as InvoiceQrResult
                tracker.onResult(result)
                if (result.links.size == 1) {
                    visibleState.setToggleValue(false)
                }
                Unit
            }
        }
    }
}
