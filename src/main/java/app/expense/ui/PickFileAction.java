package app.expense.ui;

/**
 * Every mode sets pickingState to false before launching. Mode 0 sets pdfState to false and offers
 * images and PDFs. Mode 1 sets pdfState to true and offers images only. Any other mode sets
 * pdfState to true and offers both types.
 */
public final class PickFileAction implements g4.a_2 {
    public final int mode;
    public final c.h launcher;
    public final s0.U_2 pickingState;
    public final s0.U_2 pdfState;

    public PickFileAction(c.h fileLauncher, s0.U_2 pickingState, s0.U_2 pdfState, int i) {
        this.mode = i;
        this.launcher = fileLauncher;
        this.pickingState = pickingState;
        this.pdfState = pdfState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Boolean value = Boolean.FALSE;
                pickingState.setValue(value);
                pdfState.setValue(value);
                String[] mimeTypes = {"image/*", "application/pdf"};
                launcher.a(mimeTypes);
                return T3.n_2.a;
            }
            case 1: {
                pickingState.setValue(Boolean.FALSE);
                Boolean value = Boolean.TRUE;
                pdfState.setValue(value);
                String[] mimeTypes = {"image/*"};
                launcher.a(mimeTypes);
                return T3.n_2.a;
            }
            default: {
                pickingState.setValue(Boolean.FALSE);
                Boolean value = Boolean.TRUE;
                pdfState.setValue(value);
                String[] mimeTypes = {"image/*", "application/pdf"};
                launcher.a(mimeTypes);
                return T3.n_2.a;
            }
        }
    }
}
