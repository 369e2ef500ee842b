/*
 * Content lambda showing one clickable item wired to the stored onClick. Kind picks the text
 * argument: 0 uses TypographyLarge.error, 1 uses TypographyLarge.warning and any other value uses
 * MaterialTypography.linkBold. All branches share the same skip rule and the same p0.x0_2.h call,
 * differing only in that argument.
 */
package app.expense.ui;

public final class PreviewWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 onClick;

    public PreviewWrapper(kotlin.jvm.functions.Function0 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // Skips only when the changed argument's low two bits equal 2 and the composer
                // reports skipping. For example, changed = 6 gives 6 & 3 = 2, so a skipping
                // composer jumps to the group end. changed = 5 gives 1, so it always draws.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // onClick is passed as stored, with no remember step.
                    p0.x0_2.h(this.onClick, null, false, null, null, null, null, null, null, TypographyLarge.error, composer, 805306368, 510);
                    return T3.n_2.a;
                }
                composer.skipToGroupEnd();
                return T3.n_2.a;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    p0.x0_2.h(this.onClick, null, false, null, null, null, null, null, null, TypographyLarge.warning, composer2, 805306368, 510);
                    return T3.n_2.a;
                }
                composer2.skipToGroupEnd();
                return T3.n_2.a;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    p0.x0_2.h(this.onClick, null, false, null, null, null, null, null, null, MaterialTypography.linkBold, composer3, 805306368, 510);
                    return T3.n_2.a;
                }
                composer3.skipToGroupEnd();
                return T3.n_2.a;
        }
    }
}
