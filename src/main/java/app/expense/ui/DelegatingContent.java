/*
 * Deferred call to one of three parameterless section composables chosen by mode: 0 calls
 * ReimbursementUi.LoginHeader, 1 calls ResultUnwrapper.HeaderSection, and any other value calls
 * ResultUnwrapper.FooterSection.
 */
package app.expense.ui;

public final class DelegatingContent implements g4.e_2 {
    public final int mode;
    public final int flags;

    /**
     * The first argument is the flags and the second is the mode, so (0, 2) selects FooterSection.
     */
    public DelegatingContent(int i, int i2) {
        this.mode = i2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selected = this.mode;
        s0.o_2 composer = (s0.o_2) obj;
        ((Integer) obj2).intValue();
        switch (selected) {
            case 0:
                ReimbursementUi.LoginHeader(s0.d_2.U(flags | 1), composer);
                return T3.n_2.a;
            case 1:
                ResultUnwrapper.HeaderSection(s0.d_2.U(flags | 1), composer);
                return T3.n_2.a;
            default:
                ResultUnwrapper.FooterSection(s0.d_2.U(flags | 1), composer);
                return T3.n_2.a;
        }
    }
}
