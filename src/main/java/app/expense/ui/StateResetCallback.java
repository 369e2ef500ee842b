/*
 * Zero-argument callback that writes a fixed value into one MutableState, with mode choosing the
 * value: false, true, an empty string, null or a status string. Each instance holds one state and
 * one mode, and every call writes the same value again.
 */
package app.expense.ui;

public final class StateResetCallback implements kotlin.jvm.functions.Function0 {
    public final int mode;

    /**
     * The state is untyped, so the caller must pair each mode with a state whose readers expect
     * that value's type; nothing here checks it.
     */
    public final androidx.compose.runtime.MutableState state;

    public StateResetCallback(androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // False goes to modes 0, 1, 3, 4, 6, 8 and 27; the empty string to 2, 5 and 25; null to 7
        // and 24.
        switch (this.mode) {
            case 0:
                state.setValue(Boolean.FALSE);
                return T3.n_2.a;
            case 1:
                state.setValue(Boolean.FALSE);
                return T3.n_2.a;
            case 2:
                state.setValue("");
                return T3.n_2.a;
            case 3:
                state.setValue(Boolean.FALSE);
                return T3.n_2.a;
            case 4:
                state.setValue(Boolean.FALSE);
                return T3.n_2.a;
            case 5:
                state.setValue("");
                return T3.n_2.a;
            case 6:
                state.setValue(Boolean.FALSE);
                return T3.n_2.a;
            case 7:
                state.setValue(null);
                return T3.n_2.a;
            case 8:
                state.setValue(Boolean.FALSE);
                return T3.n_2.a;
            // Modes 9 to 14 write SUBMITTED, CANCELLED, APPROVED, RETURNED, REJECTED and DRAFT.
            // Modes 17 to 22 repeat that run and 23 adds PAID, so mode 23 leaves the state holding
            // "PAID".
            case 9:
                state.setValue("SUBMITTED");
                return T3.n_2.a;
            case 10:
                state.setValue("CANCELLED");
                return T3.n_2.a;
            case 11:
                state.setValue("APPROVED");
                return T3.n_2.a;
            case 12:
                state.setValue("RETURNED");
                return T3.n_2.a;
            case 13:
                state.setValue("REJECTED");
                return T3.n_2.a;
            case 14:
                state.setValue("DRAFT");
                return T3.n_2.a;
            // True goes to 15, 16, 26 and 28, and through the default to any mode outside 0 to 28,
            // such as 30 or -1.
            case 15:
                state.setValue(Boolean.TRUE);
                return T3.n_2.a;
            case 16:
                state.setValue(Boolean.TRUE);
                return T3.n_2.a;
            case 17:
                state.setValue("SUBMITTED");
                return T3.n_2.a;
            case 18:
                state.setValue("CANCELLED");
                return T3.n_2.a;
            case 19:
                state.setValue("APPROVED");
                return T3.n_2.a;
            case 20:
                state.setValue("RETURNED");
                return T3.n_2.a;
            case 21:
                state.setValue("REJECTED");
                return T3.n_2.a;
            case 22:
                state.setValue("DRAFT");
                return T3.n_2.a;
            case 23:
                state.setValue("PAID");
                return T3.n_2.a;
            case 24:
                state.setValue(null);
                return T3.n_2.a;
            case 25:
                state.setValue("");
                return T3.n_2.a;
            case 26:
                state.setValue(Boolean.TRUE);
                return T3.n_2.a;
            case 27:
                state.setValue(Boolean.FALSE);
                return T3.n_2.a;
            case 28:
                state.setValue(Boolean.TRUE);
                return T3.n_2.a;
            default:
                state.setValue(Boolean.TRUE);
                return T3.n_2.a;
        }
    }
}
