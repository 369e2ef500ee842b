/*
 * Turns a stored two-argument callback and a CloudMemberUi into a no-argument action: invoking it
 * calls onResult with the target and a Boolean chosen by mode, then returns Unit.
 */
package app.expense.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanDispatcher implements Function0 {

    public final int mode;

    public final Function2 onResult;

    public final CloudMemberUi target;

    public BooleanDispatcher(Function2 onResult, CloudMemberUi target, int mode) {
        this.mode = mode;
        this.onResult = onResult;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Mode 0 sends Boolean.TRUE; every other mode, such as 1 or -1, falls to default and sends
        // Boolean.FALSE.
        switch (mode) {
            case 0:
                Boolean bool = Boolean.TRUE;
                onResult.invoke(target, (Object) bool);
                return Unit.INSTANCE;
            default:
                Boolean bool2 = Boolean.FALSE;
                onResult.invoke(target, (Object) bool2);
                return Unit.INSTANCE;
        }
    }
}
