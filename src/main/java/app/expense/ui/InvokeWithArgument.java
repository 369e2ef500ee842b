/*
 * Adapts a one-argument callback and a CloudMemberUi into a no-argument action that passes the
 * target to onInvoke and returns Unit.
 */
package app.expense.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeWithArgument implements Function0 {

    public final int mode;

    public final Function1 onInvoke;

    public final CloudMemberUi target;

    public InvokeWithArgument(Function1 onInvoke, CloudMemberUi target, int mode) {
        this.mode = mode;
        this.onInvoke = onInvoke;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the result does not depend on mode.
        switch (mode) {
            case 0:
                onInvoke.invoke(target);
                return Unit.INSTANCE;
            default:
                onInvoke.invoke(target);
                return Unit.INSTANCE;
        }
    }
}
