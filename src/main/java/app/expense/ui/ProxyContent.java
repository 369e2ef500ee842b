package app.expense.ui;

import app.expense.BusinessRuleEntity;
import app.expense3.SettingsScreens;

/**
 * The mode decides how model and callback are cast. Mode 0 needs a BusinessRuleEntity and an
 * A0.d_2 for RuleStatusDot. Other modes need a String and a kotlin.jvm.functions.Function1 for BottomNavigation. A
 * mismatched pair fails with ClassCastException at invoke, not at construction.
 */
public final class ProxyContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Object model;
    public final boolean flag;
    public final kotlin.Function callback;
    public final int flags;

    /**
     * The constructor takes flags before mode.
     */
    public ProxyContent(Object obj, boolean z, kotlin.Function callback, int i, int i2) {
        this.mode = i2;
        this.model = obj;
        this.flag = z;
        this.callback = callback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selected = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        Integer number = (Integer) obj2;
        switch (selected) {
            case 0: {
                number.intValue();
                int changed = s0.d_2.U(flags | 1);
                BusinessRuleEntity businessRuleEntity = (BusinessRuleEntity) this.model;
                A0.d_2 composableLambda = (A0.d_2) callback;
                SettingsScreens.RuleStatusDot(businessRuleEntity, flag, composableLambda, composer, changed);
                return T3.n_2.a;
            }
            default: {
                number.intValue();
                int changed = s0.d_2.U(flags | 1);
                ReimbursementUi.BottomNavigation((String) model, flag, (kotlin.jvm.functions.Function1) callback, composer, changed);
                return T3.n_2.a;
            }
        }
    }
}
