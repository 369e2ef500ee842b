/*
 * Builds a one-argument coroutine body whose every run fails: invokeSuspend always throws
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

public final class CloudUnavailableContinuation extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public final Continuation create(Continuation completion) {
        return new CloudUnavailableContinuation(1, completion);
    }

    @Override
    public final Object invoke(Object object) {
        ((CloudUnavailableContinuation) this.create((Continuation) object)).invokeSuspend(Unit.INSTANCE);
        // Never reached, because invokeSuspend on the line above always throws, so invoke never
        // returns normally.
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        G5.b(obj);
        throw new IllegalStateException("\u4e91\u7aef\u4e0d\u53ef\u7528");
    }

    /**
     * i is handed to SuspendLambda as the arity, and create always passes 1.
     */
    public CloudUnavailableContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    /** Not yet started (no completion): the form CoroutineUtils(1) builds. */
    public CloudUnavailableContinuation(int i) {
        this(i, null);
    }
}
