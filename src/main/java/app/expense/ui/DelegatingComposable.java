/*
 * Deferred call to one of two SettingsScreens composables for a single BusinessRuleEntity. Mode 0
 * invokes RuleItem, and any other mode invokes RuleDetails. Each receives the supplied composer
 * and the captured flags with bit 0 set.
 */
package app.expense.ui;

import app.expense.BusinessRuleEntity;
import app.expense3.SettingsScreens;

public final class DelegatingComposable implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final BusinessRuleEntity viewModel;
    public final int flags;

    /**
     * The constructor takes flags before mode, so (rule, 8, 1) calls RuleDetails with flags 8
     * before bit 0 is set.
     */
    public DelegatingComposable(BusinessRuleEntity rule, int flags, int mode) {
        this.mode = mode;
        this.viewModel = rule;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selected = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (selected) {
            case 0: {
                int changed = s0.d_2.U(flags | 1);
                SettingsScreens.RuleItem(viewModel, composer, changed);
                return T3.n_2.a;
            }
            default: {
                int changed = s0.d_2.U(flags | 1);
                SettingsScreens.RuleDetails(viewModel, composer, changed);
                return T3.n_2.a;
            }
        }
    }
}
