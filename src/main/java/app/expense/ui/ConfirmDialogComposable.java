/*
 * Captures every argument of one ReimbursementUi.ConfirmDialog call, including three boolean
 * flags, a confirm callback and a body composable. This lets the call be replayed as a Function2
 * of a Composer and an Integer.
 */
package app.expense.ui;

public final class ConfirmDialogComposable implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String message;
    public final String confirmText;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function2 body;
    public final int changedBits;
    public final int extraBits;

    public ConfirmDialogComposable(String a, String b, String c, boolean f1, boolean f2, boolean f3, kotlin.jvm.functions.Function0 a7, kotlin.jvm.functions.Function2 a8, int c1, int c2) {
        this.title = a; this.message = b; this.confirmText = c; this.flag1 = f1; this.flag2 = f2; this.flag3 = f3; this.onConfirm = a7; this.body = a8; this.changedBits = c1; this.extraBits = c2;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changedFlags).intValue();
        // Only changedBits is ORed with 1 and passed through s0.d_2.U. extraBits goes to
        // ConfirmDialog unchanged as the last argument, and the Integer handed to invoke is
        // unboxed but never used.
        int $changed = s0.d_2.U(changedBits | 1);
        ReimbursementUi.ConfirmDialog((String) title, (String) message, (String) confirmText, (boolean) flag1, (boolean) flag2, (boolean) flag3, (kotlin.jvm.functions.Function0) onConfirm, (kotlin.jvm.functions.Function2) body, ($composer), ($changed), extraBits);
        return T3.n_2.a;
    }
}
