package app.expense.sync;

import W2.G5;

public final class NetworkRequiredJob extends Z3.j_2 implements g4.c_2 {
    public NetworkRequiredJob(int arity, X3.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final X3.d_2 create(X3.d_2 continuation) {
        return new NetworkRequiredJob(1, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        ((NetworkRequiredJob) create((X3.d_2) continuation)).invokeSuspend(T3.n_2.a);
        // This line is never reached, because invokeSuspend always throws first.
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y3.a_2 coroutineSingletons = Y3.a_2.COROUTINE_SUSPENDED;
        G5.b(obj);
        // Always fails, whatever the input; callers receive this IllegalStateException.
        throw new IllegalStateException("企业配置需要联网");
    }
}
