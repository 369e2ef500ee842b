/*
 * Click handler that sets three Boolean flags held in Compose state and then starts an
 * activity-result launcher with a list of MIME types. Variant 0 clears all three flags and accepts
 * images and PDFs; every other variant accepts images only and sets the camera flag to true.
 */
package app.expense.ui;

public final class FilePickerLauncher implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final androidx.activity.result.ActivityResultLauncher launcher;
    public final androidx.compose.runtime.MutableState pdfAllowed$delegate;
    public final androidx.compose.runtime.MutableState imagesAllowed$delegate;
    public final androidx.compose.runtime.MutableState cameraAllowed$delegate;

    public FilePickerLauncher(androidx.activity.result.ActivityResultLauncher launcher, androidx.compose.runtime.MutableState pdfAllowed, androidx.compose.runtime.MutableState imagesAllowed, androidx.compose.runtime.MutableState cameraAllowed, int i) {
        this.variant = i;
        this.launcher = launcher;
        this.pdfAllowed$delegate = pdfAllowed;
        this.imagesAllowed$delegate = imagesAllowed;
        this.cameraAllowed$delegate = cameraAllowed;
    }

    @Override // g4.Function0
    public final Object invoke() {
        // Variant is fixed in the constructor, so one instance always takes the same branch.
        switch (this.variant) {
            case 0:
                // In both branches the flags are written before launch is called.
                this.pdfAllowed$delegate.setValue(Boolean.FALSE);
                this.imagesAllowed$delegate.setValue(Boolean.FALSE);
                this.cameraAllowed$delegate.setValue(Boolean.FALSE);
                this.launcher.launch(new String[]{"image/*", "application/pdf"});
                return T3.Unit.INSTANCE;
            default:
                this.pdfAllowed$delegate.setValue(Boolean.FALSE);
                this.imagesAllowed$delegate.setValue(Boolean.FALSE);
                // Only this branch sets the camera flag true, and PDFs are left out of its MIME
                // list.
                this.cameraAllowed$delegate.setValue(Boolean.TRUE);
                this.launcher.launch(new String[]{"image/*"});
                return T3.Unit.INSTANCE;
        }
    }
}
