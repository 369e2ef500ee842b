package app.expense.ui;

/**
 * Small updates on two shared states, chosen by kind.
 */
public final class FlagStateAction implements g4.a_2 {
    public final int kind;
    public final s0.U_2 primaryState;
    public final s0.U_2 secondaryState;

    public FlagStateAction(s0.U_2 a1, s0.U_2 a2, int k) {
        this.kind = k; this.primaryState = a1; this.secondaryState = a2;
    }

    @Override
    public final Object invoke() {
        T3.n_2 unit = T3.n_2.a;
        s0.U_2 secondary = this.secondaryState;
        s0.U_2 primary = this.primaryState;
        switch (kind) {
            case 0:
                // Hides the primary state and shows the secondary one in a single action.
                primary.setValue(Boolean.FALSE);
                secondary.setValue(Boolean.TRUE);
                return unit;
            case 1:
                ReimbursementUi.popNavigationPath(primary, secondary);
                return unit;
            case 2:
                ReimbursementUi.pushNavigationPath(primary, secondary, "assistant");
                return unit;
            case 3:
                // Primary must hold a Boolean. The toggle always happens, but the new value is
                // forwarded only when both the holder and its target exist.
                primary.setValue(!((Boolean) primary.getValue()).booleanValue());
                x.k_2 holder = (x.k_2) secondary.getValue();
                if (holder != null) {
                    z.v target = holder.a();
                    if (target != null) {
                        target.j((Boolean) primary.getValue());
                    }
                }

                return unit;
            default:
                // Reading the field makes sure the class is initialised
                int initTrigger = ResultUnwrapper.initTrigger;
                // Counts taps and raises the flag from the fifth tap on
                primary.setValue(((Number) primary.getValue()).intValue() + 1);
                // Each tap from the fifth on sets the flag again; nothing here resets the count or
                // the flag.
                if (((Number) primary.getValue()).intValue() >= 5) {
                    secondary.setValue(Boolean.TRUE);
                }

                return unit;
        }
    }
}
