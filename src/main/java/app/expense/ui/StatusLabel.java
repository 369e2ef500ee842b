/*
 * Content lambda drawing a short text that depends on active, with kind choosing the style. Kind 0
 * draws a padded label in the theme's labelMedium style, colored from the current color scheme.
 * Any other kind draws plain text with default styling. Both branches use the usual skip rule on
 * the low two bits of the changed argument.
 */
package app.expense.ui;

public final class StatusLabel implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean active;

    public StatusLabel(int kind, boolean active) {
        this.kind = kind;
        this.active = active;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // "可用" when active, "待配置" otherwise.
                    String str = this.active ? "可用" : "待配置";
                    // Padding is built on E0.l_2.a with the values 10 and 4.
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.b_2.i(E0.l_2.a, 10, 4);
                    // Typography and color scheme are read from the composition through consume,
                    // so they follow whatever theme applies at this point in the tree.
                    androidx.compose.ui.text.TextStyle textStyle = ((androidx.compose.material3.Typography) composer.consume(p0.A2_2.a)).getLabelMedium();
                    p0.x2.b(str, modifier, p0.L_2Kt.getA((androidx.compose.material3.ColorScheme) composer.consume(p0.N_2.a)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
                    return T3.n_2.a;
                }
                composer.skipToGroupEnd();
                return T3.n_2.a;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // Both texts are fixed literals; only the one shown when active includes a
                    // time of day.
                    p0.x2.b(this.active ? "2026-09-07 09:00" : "2026-09-07", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    return T3.n_2.a;
                }
                composer2.skipToGroupEnd();
                return T3.n_2.a;
        }
    }
}
