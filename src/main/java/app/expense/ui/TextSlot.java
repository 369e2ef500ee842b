/*
 * Replays either ReimbursementUi.CaptionText (kind 0) or SectionTitle (any other kind) with a
 * stored title and content, as a Function2 of a Composer and an Integer. changedBits, ORed with 1
 * and passed through s0.d_2.U, supplies the flags, while extraBits is passed as is.
 */
package app.expense.ui;

public final class TextSlot implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String title;
    public final kotlin.jvm.functions.Function2 content;
    public final int changedBits;
    public final int extraBits;

    public TextSlot(String a1, kotlin.jvm.functions.Function2 a2, int b1, int b2, int k) {
        this.kind = k; this.title = a1; this.content = a2; this.changedBits = b1; this.extraBits = b2;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changedFlags).intValue();
        // The incoming Integer is unboxed just before this and then ignored, so null throws a
        // NullPointerException.
        int $changed = s0.d_2.U(changedBits | 1);
        switch (kind) {
            // Here content must be an A0.d_2 even though the field is typed kotlin.jvm.functions.Function2, or the cast
            // throws.
            case 0:
                ReimbursementUi.CaptionText((String) title, (A0.d_2) content, ($composer), ($changed), extraBits);
                return T3.n_2.a;
            default:
                ReimbursementUi.SectionTitle((String) title, (kotlin.jvm.functions.Function2) content, ($composer), ($changed), extraBits);
                return T3.n_2.a;
        }
    }
}
