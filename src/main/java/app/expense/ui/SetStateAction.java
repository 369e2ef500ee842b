/*
 * Click handler that writes its BusinessRuleEntity into a MutableState and returns Unit. Both
 * variant branches do the same single setValue, so the variant has no effect.
 */
package app.expense.ui;

import app.expense.BusinessRuleEntity;
import core.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class SetStateAction implements Function0 {
    public final int variant;

    public final BusinessRuleEntity rule;

    public final MutableState state;

    public SetStateAction(BusinessRuleEntity businessRuleEntity, MutableState mutableState, int i) {
        this.variant = i;
        this.rule = businessRuleEntity;
        this.state = mutableState;
    }

    @Override  // functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0:
                // The rule reference itself is stored, so readers of the state get this exact
                // entity object.
                this.state.setValue(this.rule);
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.rule);
                break;
        }
        return Unit.INSTANCE;
    }
}
