package app.expense.ui;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 launches with image and PDF MIME types. Any other kind launches with the camera
 * permission name.
 * Built with the upload sheet's visible state, it closes the picker by clearing that flag, then launches
 * with the types for the kind.
 */
public final class LaunchPickerAction implements Function0 {

    public final int kind;

    public final ActivityResultLauncher launcher;
    public final androidx.compose.runtime.MutableState visibleState;

    public LaunchPickerAction(ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.visibleState = null;
    }

    public LaunchPickerAction(ActivityResultLauncher a0, androidx.compose.runtime.MutableState a1, int k) {
        this.kind = k; this.launcher = a0; this.visibleState = a1;
    }

    @Override
    public final Object invoke() {
        if (this.visibleState != null) {
            return closeAndLaunch();
        }
        switch (kind) {
            case 0:
            String[] types = {"image/*", "application/pdf"};
                this.launcher.launch(types);
                return Unit.INSTANCE;
            default:
                this.launcher.launch("android.permission.CAMERA");
                return Unit.INSTANCE;
        }
    }

    private Object closeAndLaunch() {
        switch (kind) {
            case 0:
                // Cleared before launching, so the flag is false even if the launch call throws.
                this.visibleState.setValue(Boolean.FALSE);
                this.launcher.launch("image/*");
                return T3.n_2.a;
            case 1:
                this.visibleState.setValue(Boolean.FALSE);
                this.launcher.launch("application/pdf");
                return T3.n_2.a;
            // Any kind other than 0 or 1 passes both images and PDFs as an array.
            default:
                this.visibleState.setValue(Boolean.FALSE);
                String[] mimeTypes = new String[]{"image/*", "application/pdf"};
                this.launcher.launch(mimeTypes);
                return T3.n_2.a;
        }
    }
}
