/*
 * Packs the arguments of one of two deferred calls into a no-argument function object and runs the
 * chosen call when it is invoked. A type code set by the constructor picks the branch in invoke,
 * and the three untyped fields are cast back to whatever types that branch expects.
 */
package app.expense.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import app.invoice.InvoiceScanViewModel
import app.invoice.pickImage

class DeferredInvocation : () -> Any? {
    private val type: Int
    private val state: Any
    private val launcher: Any
    private val callback: Any

    override fun invoke(): Any? {
        // Codes 0 and 1 both reach the same pickImage call. Any other code goes to
        // bringChildIntoView$localRect, and only the second constructor sets such a code (2). The
        // branch's result is returned as is.
        return when (this.type) {
            0 -> pickImage(this.state as MutableState<Uri?>, this.launcher as ManagedActivityResultLauncher<Array<String?>?, Uri?>, this.callback as InvoiceScanViewModel)
            1 -> pickImage(this.state as MutableState<Uri?>, this.launcher as ManagedActivityResultLauncher<Array<String?>?, Uri?>, this.callback as InvoiceScanViewModel)
            else -> BringIntoViewResponderNode.`bringChildIntoView$localRect`(this.state as BringIntoViewResponderNode, this.launcher as LayoutCoordinates, this.callback as () -> Rect?)
        }
    }

    /**
     * The type is stored as given, so a value other than 0 or 1 sends these image-picker arguments
     * to the else branch, where the cast to BringIntoViewResponderNode throws ClassCastException.
     */
    constructor(state: MutableState<Uri?>, launcher: ManagedActivityResultLauncher<Array<String?>?, Uri?>, viewModel: InvoiceScanViewModel, type: Int) {
        this.type = type
        this.state = state
        this.launcher = launcher
        this.callback = viewModel
    }

    constructor(state: BringIntoViewResponderNode, launcher: LayoutCoordinates, block: () -> Rect?) {
        this.type = 2
        this.state = state
        this.launcher = launcher
        this.callback = block
    }
}
