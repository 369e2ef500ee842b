/*
 * Wraps the action field as a two-argument coroutine body. Each invoke builds a copy with the new
 * continuation, runs the action once synchronously, discards the action's return value and yields
 * Unit.
 */
package app.expense.sync;

import W2.G5;

public final class InvokeActionJob extends Z3.j_2 implements g4.e_2 {
    public final g4.a_2 action;

    public InvokeActionJob(g4.a_2 function0, X3.d_2 continuation) {
        super(2, continuation);
        this.action = function0;
    }

    @Override
    public final X3.d_2 create(Object obj, X3.d_2 continuation) {
        return new InvokeActionJob(action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeActionJob job = (InvokeActionJob) create((p4.w_2) obj, (X3.d_2) obj2);
        T3.n_2 unit = T3.n_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y3.a_2 coroutineSuspended = Y3.a_2.COROUTINE_SUSPENDED;
        G5.b(obj);
        action.invoke();
        return T3.n_2.a;
    }
}
