/*
 * Holds two shared A0.d_2 values, each built from an int, a ButtonLabelRenderer constant and
 * false.
 */
package app.expense.sync;

public abstract class ThemeDefaults {
    public static final A0.d_2 darkScheme = new A0.d_2(1583900316, ButtonLabelRenderer.CLEAR_AND_RESTART, false);
    public static final A0.d_2 lightScheme = new A0.d_2(-256585688, ButtonLabelRenderer.SKIP_CLEAR, false);
}
