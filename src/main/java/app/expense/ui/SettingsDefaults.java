/*
 * Maps an index to the initial value for one settings slot by returning s0.d_2.J applied to a
 * default and s0.O_2.O. Indices 2 and 10 instead return the kotlin.Unit value, so callers using
 * those indices get a different type from the rest.
 */
package app.expense.ui;

public final class SettingsDefaults implements kotlin.jvm.functions.Function0 {
    public final int index;

    public SettingsDefaults(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = T3.n_2.a;
        // Index values outside 0 to 20, negative ones included, fall to the default branch and get
        // Boolean.FALSE; for example, 21 and -1 both do.
        switch (this.index) {
            case 0:
                // String defaults appear at indices 0, 4, 5, 12, 13, 14, 15, 16, 18 and 19. Every
                // other index except 2 and 10 uses Boolean.FALSE.
                return s0.d_2.J("expenses", s0.O_2.O);
            case 1:
                return s0.d_2.J(Boolean.FALSE, s0.O_2.O);
            case 2:
                int i = ReimbursementUi.NONE;
                return unit;
            case 3:
                return s0.d_2.J(Boolean.FALSE, s0.O_2.O);
            case 4:
                return s0.d_2.J("", s0.O_2.O);
            case 5:
                return s0.d_2.J("ALL", s0.O_2.O);
            case 6:
                return s0.d_2.J(Boolean.FALSE, s0.O_2.O);
            case 7:
                return s0.d_2.J(Boolean.FALSE, s0.O_2.O);
            case 8:
                return s0.d_2.J(Boolean.FALSE, s0.O_2.O);
            case 9:
                return s0.d_2.J(Boolean.FALSE, s0.O_2.O);
            case 10:
                int i2 = ResultUnwrapper.NONE;
                return unit;
            case 11:
                return s0.d_2.J(Boolean.FALSE, s0.O_2.O);
            case 12:
                return s0.d_2.J("LOGIN", s0.O_2.O);
            case 13:
                return s0.d_2.J("https://api.example/expense-api-v1", s0.O_2.O);
            case 14:
                return s0.d_2.J("", s0.O_2.O);
            case 15:
                return s0.d_2.J("", s0.O_2.O);
            case 16:
                return s0.d_2.J("EMPLOYEE", s0.O_2.O);
            case 17:
                return s0.d_2.J(Boolean.FALSE, s0.O_2.O);
            case 18:
                return s0.d_2.J("", s0.O_2.O);
            case 19:
                return s0.d_2.J("", s0.O_2.O);
            case 20:
                return s0.d_2.J(Boolean.FALSE, s0.O_2.O);
            default:
                return s0.d_2.J(Boolean.FALSE, s0.O_2.O);
        }
    }
}
