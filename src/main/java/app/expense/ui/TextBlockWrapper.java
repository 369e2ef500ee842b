/*
 * Replays ReimbursementUi.StatusTag with the stored text and flag, the composer from invoke, the
 * stored changed mask with bit 0 set and the stored defaults mask, so the call can be run again
 * with the same inputs.
 */
package app.expense.ui;

public final class TextBlockWrapper implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public TextBlockWrapper(String text, boolean flag, int changed, int defaults) {
        this.text = text;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updateChangedFlags = s0.d_2.U(this.changed | 1);
        ReimbursementUi.StatusTag(this.text, this.flag, composer, updateChangedFlags, this.defaults);
        return T3.n_2.a;
    }
}
