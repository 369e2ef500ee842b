/*
 * Holds the arguments of one of two ReimbursementUi composables and replays them when invoked with
 * a composer, so the same call can be run again with the same inputs. The constructor used fixes
 * kind, which selects SectionCard (0) or IconListItem (1). contentOrIcon and lambdaOrModifier
 * change type with kind. invoke passes the stored changed mask with bit 0 set, and the stored
 * defaults unchanged.
 */
package app.expense.ui;

public final class ButtonWrapper implements kotlin.jvm.functions.Function2 {
    /**
     * Set only by the constructors: 0 by the content constructor and 1 by the icon constructor.
     * invoke treats any value other than 0 as the icon case.
     */
    public final int kind;
    public final String title;
    public final String subtitle;
    /**
     * The content lambda for kind 0 and the ImageVector icon for kind 1.
     */
    public final Object contentOrIcon;
    /**
     * An A0.d_2 lambda for kind 0 and a Modifier for kind 1. The casts in invoke rely on kind
     * matching the constructor that filled this field.
     */
    public final Object lambdaOrModifier;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changed;
    public final int defaults;

    public ButtonWrapper(String title, String subtitle, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function2 content, A0.d_2 composableLambda, int changed, int defaults) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.contentOrIcon = content;
        this.lambdaOrModifier = composableLambda;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ButtonWrapper(androidx.compose.ui.graphics.vector.ImageVector icon, String title, String subtitle, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, int changed, int defaults) {
        this.kind = 1;
        this.contentOrIcon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.lambdaOrModifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The first argument is cast to Composer and the second to Integer only as a type check. The
     * stored changed mask, not this argument, is what reaches the composable.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 of the stored mask is forced on before the mask is passed through. For
                // changed = 6, the value given to s0.d_2.U is 7.
                int updateChangedFlags = s0.d_2.U(this.changed | 1);
                ReimbursementUi.SectionCard(this.title, this.subtitle, this.onClick, (kotlin.jvm.functions.Function3) this.contentOrIcon, (A0.d_2) this.lambdaOrModifier, composer, updateChangedFlags, this.defaults);
                return T3.n_2.a;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags2 = s0.d_2.U(this.changed | 1);
                androidx.compose.ui.graphics.vector.ImageVector icon = (androidx.compose.ui.graphics.vector.ImageVector) this.contentOrIcon;
                kotlin.jvm.functions.Function0 function0 = this.onClick;
                ReimbursementUi.IconListItem(icon, this.title, this.subtitle, (androidx.compose.ui.Modifier) this.lambdaOrModifier, function0, composer2, updateChangedFlags2, this.defaults);
                return T3.n_2.a;
        }
    }
}
