/*
 * A no-argument callback whose mode picks one of two actions on a CameraSession. Mode 0 clears the
 * session and sets a toggle through the shared input state. Any other mode submits the state's
 * current text and then empties it.
 */
package app.expense.ui;

import app.expense3.InvoiceScanKt;
import app.invoice.CameraSession;

public final class ClearAndSubmitAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final CameraSession dialog;
    public final androidx.compose.runtime.MutableState inputState;

    public ClearAndSubmitAction(CameraSession cameraSession, androidx.compose.runtime.MutableState inputState, int i) {
        this.mode = i;
        this.dialog = cameraSession;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                dialog.clear();
                InvoiceScanKt.setToggleValue(inputState, true);
                return T3.n_2.a;
            default: {
                androidx.compose.runtime.MutableState input = this.inputState;
                String value = (String) input.getValue();
                dialog.submit(value);
                // The state is cleared only after submit returns, so the text read above is the
                // text passed on; an exception from submit leaves the text in place.
                input.setValue("");
                return T3.n_2.a;
            }
        }
    }
}
