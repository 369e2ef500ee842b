/*
 * Captures the nine arguments of one ReimbursementUi.InfoCard call, among them an icon, a long
 * amount, a nullable Long count and a list of items. The card can then be drawn again by invoking
 * this object with a Composer and an Integer.
 */
package app.expense.ui;

import java.util.List;

public final class InfoCardComposable implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector style;
    public final String title;
    public final long amount;
    public final String subtitle;
    public final String detail;
    public final String footer;
    public final Long count;
    public final String tag;
    public final List items;
    public final int changedBits;
    public final int extraBits;

    public InfoCardComposable(androidx.compose.ui.graphics.vector.ImageVector a, String a2, long a3, String a4, String a5, String a6, Long a7, String a8, List a9, int b, int b2) {
        this.style = a; this.title = a2; this.amount = a3; this.subtitle = a4; this.detail = a5; this.footer = a6; this.count = a7; this.tag = a8; this.items = a9; this.changedBits = b; this.extraBits = b2;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changedFlags).intValue();
        // changedBits gets its lowest bit set and goes through s0.d_2.U, while extraBits is
        // forwarded untouched. The Integer argument is unboxed and ignored, so passing null
        // throws.
        int $changed = s0.d_2.U(changedBits | 1);
        ReimbursementUi.InfoCard((androidx.compose.ui.graphics.vector.ImageVector) style, (String) title, (long) amount, (String) subtitle, (String) detail, (String) footer, (Long) count, (String) tag, (List) items, ($composer), ($changed), extraBits);
        return T3.n_2.a;
    }
}
