package app.expense.ui;

/**
 * Holds the arguments for ClickableListItem so it can be invoked again with them.
 */
public final class ClickableItemComposable implements g4.e_2 {
    public final String title;
    public final String subtitle;
    public final long amount;
    public final String note;
    public final R0.f_2 style;
    public final g4.a_2 onClick;
    public final int changedBits;

    public ClickableItemComposable(String a1, String a2, long a3, String a4, R0.f_2 a5, g4.a_2 a6, int b) {
        this.title = a1; this.subtitle = a2; this.amount = a3; this.note = a4; this.style = a5; this.onClick = a6; this.changedBits = b;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        s0.o_2 $composer = (s0.o_2) obj;
        ((Integer) changedFlags).intValue();
        // changedBits go on with the lowest bit set; the incoming flag value is not used.
        int $changed = s0.d_2.U(changedBits | 1);
        ReimbursementUi.ClickableListItem((String) title, (String) subtitle, (long) amount, (String) note, (R0.f_2) style, (g4.a_2) onClick, ($composer), ($changed));
        return T3.n_2.a;
    }
}
