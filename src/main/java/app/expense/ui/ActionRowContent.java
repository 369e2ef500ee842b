package app.expense.ui;

/**
 * Forwards to one of two ActionRows functions. Kind 0 needs payload to be an R0.f_2 and any other
 * kind a g4.a_2, or the cast throws ClassCastException.
 */
public final class ActionRowContent implements g4.e_2 {

    public final int kind;
    public final String title;
    public final String subtitle;
    public final g4.c_2 onClick;
    public final Object payload;
    public final int first;
    public final int second;


    public ActionRowContent(String title, String subtitle, g4.c_2 onClick, Object payload, int first, int second, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.payload = payload;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        s0.o_2 composer = (s0.o_2) composerObject;
        switch (this.kind) {
            case 0: {
                // first and second swap roles between kinds. Kind 0 passes second through s0.d_2.U
                // with bit 1 set, and the other kind does the same with first.
                int changedFlags = s0.d_2.U(this.second | 1);
                ActionRows.iconRow(this.title, this.subtitle, this.onClick, (R0.f_2) this.payload, this.first, composer, changedFlags);
                break;
            }
            default: {
                int changedFlags = s0.d_2.U(this.first | 1);
                ActionRows.clickableRow(this.title, this.subtitle, this.onClick, (g4.a_2) this.payload, composer, changedFlags, this.second);
                break;
            }
        }

        return T3.n_2.a;
    }
}
