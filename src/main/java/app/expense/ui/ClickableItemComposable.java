/*
 * Captures one set of arguments for ReimbursementUi.ClickableListItem so the call can be replayed
 * later as a two-argument function of a Composer and an Integer. Every replay passes the same
 * title, subtitle, amount, note, icon and click callback.
 */
package app.expense.ui;

public final class ClickableItemComposable implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final long amount;
    public final String note;
    public final androidx.compose.ui.graphics.vector.ImageVector style;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedBits;

    public ClickableItemComposable(String a1, String a2, long a3, String a4, androidx.compose.ui.graphics.vector.ImageVector a5, kotlin.jvm.functions.Function0 a6, int b) {
        this.title = a1; this.subtitle = a2; this.amount = a3; this.note = a4; this.style = a5; this.onClick = a6; this.changedBits = b;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changedFlags).intValue();
        // The incoming Integer is unboxed and dropped on the line above, so a null there would
        // throw. The forwarded flags come only from changedBits, with its lowest bit forced on and
        // then passed through s0.d_2.U.
        int $changed = s0.d_2.U(changedBits | 1);
        ReimbursementUi.ClickableListItem((String) title, (String) subtitle, (long) amount, (String) note, (androidx.compose.ui.graphics.vector.ImageVector) style, (kotlin.jvm.functions.Function0) onClick, ($composer), ($changed));
        return T3.n_2.a;
    }
}
