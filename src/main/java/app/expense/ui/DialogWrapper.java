/*
 * Replays a composable that takes a single action. Kind 0 shows
 * ReimbursementUi.RecordUnavailableMessage and any other kind shows InvoiceScanKt.scanScreen. Each
 * gets the stored action and the stored changed mask with bit 0 set.
 */
package app.expense.ui;

import app.expense3.InvoiceScanKt;

public final class DialogWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;
    public final int changed;

    public DialogWrapper(kotlin.jvm.functions.Function0 action, int changed, int kind) {
        this.kind = kind;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i;
        int currentKind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (currentKind) {
            case 0:
                i = s0.d_2.U(this.changed | 1);
                ReimbursementUi.RecordUnavailableMessage(this.action, composer, i);
                return T3.n_2.a;
            default:
                i = s0.d_2.U(this.changed | 1);
                InvoiceScanKt.scanScreen(this.action, composer, i);
                return T3.n_2.a;
        }
    }
}
