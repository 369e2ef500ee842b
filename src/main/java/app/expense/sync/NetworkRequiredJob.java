/*
 * One-argument coroutine body that always fails: invokeSuspend throws an IllegalStateException
 * saying the enterprise configuration needs a network connection.
 */
package app.expense.sync;

import W2.G5;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class NetworkRequiredJob extends SuspendLambda implements Function1<Object, Object> {
    public NetworkRequiredJob(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // create ignores the current instance's arity and always builds an arity-1 copy.
        return new NetworkRequiredJob(1, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        ((NetworkRequiredJob) create((Continuation) continuation)).invokeSuspend(T3.n_2.a);
        // Not reached in practice: the exception thrown by invokeSuspend propagates first, so
        // invoke never returns normally.
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        G5.b(obj);
        throw new IllegalStateException("企业配置需要联网");
    }
}
