/*
 * Click handler that selects a BusinessRuleEntity into ruleState and then clears textState to an
 * empty string, in that order.
 */
package app.expense.ui;

import app.expense.BusinessRuleEntity;
import core.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class SetValueAction implements Function0 {
    public final BusinessRuleEntity rule;

    public final MutableState ruleState;

    public final MutableState textState;

    public SetValueAction(BusinessRuleEntity businessRuleEntity, MutableState mutableState, MutableState mutableState2) {
        this.rule = businessRuleEntity;
        this.ruleState = mutableState;
        this.textState = mutableState2;
    }

    @Override  // functions.Function0
    public final Object invoke() {
        this.ruleState.setValue(this.rule);
        // The text is reset on every call, even when the same rule is chosen again.
        this.textState.setValue("");
        return Unit.INSTANCE;
    }
}
