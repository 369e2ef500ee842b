/*
 * Builds a one-argument coroutine body that always fails: invokeSuspend throws
 * IllegalStateException with a fixed message, and invoke reaches it through a fresh copy made by
 * create.
 */
package app.expense.sync;

import W2.G5;
import T3.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class SuperAdminPolicyContinuation extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public final Continuation create(Continuation completion) {
        return new SuperAdminPolicyContinuation(1, completion);
    }

    @Override
    public final Object invoke(Object object) {
        ((SuperAdminPolicyContinuation) this.create((Continuation) object)).invokeSuspend(Unit.INSTANCE);
        // Never reached, since invokeSuspend always throws, so invoke never returns normally.
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        G5.b(obj);
        throw new IllegalStateException("\u672c\u673a\u4f53\u9a8c\u7b56\u7565\u56fa\u5b9a\u4e3a\u8d85\u7ea7\u8d26\u53f7\u53ef\u81ea\u6279\uff0c\u4e0d\u4f1a\u4f2a\u88c5\u4e3a\u4f01\u4e1a\u7b56\u7565");
    }

    /**
     * i is passed to SuspendLambda as the arity, and create always uses 1. There is no constructor
     * without a completion.
     */
    public SuperAdminPolicyContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }
}
