package app.expense.ui;

/**
 * Kind 0 draws a padded label styled from the composer's text styles. Any other kind draws plain
 * text. In both, active chooses which of two fixed strings is shown.
 */
public final class StatusLabel implements g4.e_2 {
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
                s0.o_2 composer = (s0.o_2) composerArg;
                // A value of 2 in the low two bits with a skippable composer means the label is
                // skipped and nothing is drawn.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.y()) {
                    String str = this.active ? "可用" : "待配置";
                    E0.o_2 modifier = androidx.compose.foundation.layout.b_2.i(E0.l_2.a, 10, 4);
                    m1.I_2 textStyle = ((p0.z2_2) composer.k(p0.A2_2.a)).n;
                    p0.x2.b(str, modifier, ((p0.L_2) composer.k(p0.N_2.a)).a, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
                    return T3.n_2.a;
                }
                composer.M();
                return T3.n_2.a;
            default:
                s0.o_2 composer2 = (s0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.y()) {
                    p0.x2.b(this.active ? "2026-09-07 09:00" : "2026-09-07", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    return T3.n_2.a;
                }
                composer2.M();
                return T3.n_2.a;
        }
    }
}
