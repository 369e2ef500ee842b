/*
 * A callback that resets two boolean states and then launches the given ActivityResultLauncher
 * with an array of MIME types. Mode 0 sets both states false and passes image and PDF types. Mode
 * 1 sets pickingState false and pdfState true, and passes image types only. Any other mode sets
 * the states as mode 1 does but passes both image and PDF types.
 */
package app.expense.ui;

public final class PickFileAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final androidx.activity.result.ActivityResultLauncher launcher;
    public final androidx.compose.runtime.MutableState pickingState;
    public final androidx.compose.runtime.MutableState pdfState;

    public PickFileAction(androidx.activity.result.ActivityResultLauncher fileLauncher, androidx.compose.runtime.MutableState pickingState, androidx.compose.runtime.MutableState pdfState, int i) {
        this.mode = i;
        this.launcher = fileLauncher;
        this.pickingState = pickingState;
        this.pdfState = pdfState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The states are written before launch is called, so an exception from launch
                // still leaves them updated.
                Boolean value = Boolean.FALSE;
                pickingState.setValue(value);
                pdfState.setValue(value);
                String[] mimeTypes = {"image/*", "application/pdf"};
                launcher.launch(mimeTypes);
                return T3.n_2.a;
            }
            case 1: {
                pickingState.setValue(Boolean.FALSE);
                Boolean value = Boolean.TRUE;
                pdfState.setValue(value);
                // Only this mode leaves application/pdf out of the array.
                String[] mimeTypes = {"image/*"};
                launcher.launch(mimeTypes);
                return T3.n_2.a;
            }
            default: {
                pickingState.setValue(Boolean.FALSE);
                Boolean value = Boolean.TRUE;
                pdfState.setValue(value);
                String[] mimeTypes = {"image/*", "application/pdf"};
                launcher.launch(mimeTypes);
                return T3.n_2.a;
            }
        }
    }
}
