/*
 * Deferred call to an action-button composable chosen by mode: mode 0 calls
 * ExpenseScreens2.showActionButton, and any other mode calls ResultUnwrapper.ActionButton. Both
 * receive the same text, boolean and action, plus the captured flags with bit 0 set.
 */
package app.expense.ui;

import app.expense3.ExpenseScreens2;

public final class ForwardingContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final String text;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 action;
    public final int flags;

    /**
     * The final int is the mode and the one before it is the flags; for example, (label, true,
     * onTap, 0, 1) selects ResultUnwrapper.ActionButton.
     */
    public ForwardingContent(String str, boolean z, kotlin.jvm.functions.Function0 action, int i, int i2) {
        this.mode = i2;
        this.text = str;
        this.enabled = z;
        this.action = action;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selected = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The second argument must be an Integer even though its value is unused; anything else
        // throws ClassCastException here.
        Integer number = (Integer) obj2;
        switch (selected) {
            case 0: {
                number.intValue();
                int changed = s0.d_2.U(flags | 1);
                ExpenseScreens2.showActionButton(text, enabled, action, composer, changed);
                return T3.n_2.a;
            }
            default: {
                number.intValue();
                int changed = s0.d_2.U(flags | 1);
                boolean z = enabled;
                ResultUnwrapper.ActionButton(text, z, action, composer, changed);
                return T3.n_2.a;
            }
        }
    }
}
