package app.expense.ui;

/**
 * Closes the picker by clearing its visible flag, then launches with the types for the kind.
 */
public final class LaunchPickerAction implements g4.a_2 {
    public final int kind;
    public final c.h launcher;
    public final s0.U_2 visibleState;

    public LaunchPickerAction(c.h a0, s0.U_2 a1, int k) {
        this.kind = k; this.launcher = a0; this.visibleState = a1;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Cleared before launching, so the flag is false even if the launch call throws.
                this.visibleState.setValue(Boolean.FALSE);
                this.launcher.a("image/*");
                return T3.n_2.a;
            case 1:
                this.visibleState.setValue(Boolean.FALSE);
                this.launcher.a("application/pdf");
                return T3.n_2.a;
            // Any kind other than 0 or 1 passes both images and PDFs as an array.
            default:
                this.visibleState.setValue(Boolean.FALSE);
                String[] mimeTypes = new String[]{"image/*", "application/pdf"};
                this.launcher.a(mimeTypes);
                return T3.n_2.a;
        }
    }
}
