/*
 * Replays a composable that takes one string. Kind 0 calls ReimbursementUi.SmallLabel and any
 * other kind calls ReimbursementUi.StatusBadge. Both get the stored text and the stored changed
 * mask with bit 0 set.
 */
package app.expense.ui;

public final class ScreenWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;
    public final int changed;

    /**
     * The parameter order is changed, kind, text, which differs from the field order.
     */
    public ScreenWrapper(int changed, int kind, String text) {
        this.kind = kind;
        this.text = text;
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
                ReimbursementUi.SmallLabel(this.text, composer, i);
                return T3.n_2.a;
            default:
                i = s0.d_2.U(this.changed | 1);
                ReimbursementUi.StatusBadge(this.text, composer, i);
                return T3.n_2.a;
        }
    }
}
