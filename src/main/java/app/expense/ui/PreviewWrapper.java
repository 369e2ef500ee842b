package app.expense.ui;

/**
 * Renders x0_2.h with onClick. The kind picks the label content: 0 uses TypographyLarge.error, 1
 * uses TypographyLarge.warning, and any other kind MaterialTypography.linkBold.
 */
public final class PreviewWrapper implements g4.e_2 {
    public final int kind;
    public final g4.a_2 onClick;

    public PreviewWrapper(g4.a_2 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                s0.o_2 composer = (s0.o_2) composerArg;
                // A value of 2 in the low two bits with a skippable composer calls M and draws
                // nothing. The other branches test the same condition.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.y()) {
                    p0.x0_2.h(this.onClick, null, false, null, null, null, null, null, null, TypographyLarge.error, composer, 805306368, 510);
                    return T3.n_2.a;
                }
                composer.M();
                return T3.n_2.a;
            case 1:
                s0.o_2 composer2 = (s0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.y()) {
                    p0.x0_2.h(this.onClick, null, false, null, null, null, null, null, null, TypographyLarge.warning, composer2, 805306368, 510);
                    return T3.n_2.a;
                }
                composer2.M();
                return T3.n_2.a;
            default:
                s0.o_2 composer3 = (s0.o_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer3.y()) {
                    p0.x0_2.h(this.onClick, null, false, null, null, null, null, null, null, MaterialTypography.linkBold, composer3, 805306368, 510);
                    return T3.n_2.a;
                }
                composer3.M();
                return T3.n_2.a;
        }
    }
}
