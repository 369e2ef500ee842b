/*
 * Wraps a plain no-argument action as a two-argument coroutine body. create rebinds the same
 * action to a new completion, invoke runs that copy synchronously, and invokeSuspend calls the
 * action once and yields Unit.
 */
package app.expense.sync;

import W2.G5;
import T3.Unit;
import X3.Continuation;
import Y3.CoroutineSingletons;
import Z3.SuspendLambda;
import g4.Function0;
import g4.Function2;
import p4.CoroutineScope;

public final class InvokeActionContinuation extends SuspendLambda implements Function2 {
    public final Function0 action;

    public InvokeActionContinuation(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.action = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new InvokeActionContinuation(this.action, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final InvokeActionContinuation continuation = (InvokeActionContinuation) this.create((CoroutineScope) object, (Continuation) object2);
        final Unit unit = Unit.INSTANCE;
        // The copy runs inside this call. If the action throws, the exception leaves invoke and no
        // Unit is returned.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        G5.b(obj);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
