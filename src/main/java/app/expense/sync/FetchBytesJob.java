/*
 * Coroutine body that reads a stored file's bytes through the view model's cloud backend, passing
 * 10485760 (10 × 1024 × 1024) with the file's URI. invoke builds a fresh copy for each call and
 * returns those bytes directly.
 */
package app.expense.sync;

import W2.G5;
import app.data.StoredFile;

public final class FetchBytesJob extends Z3.j_2 implements g4.e_2 {
    public final ClaimViewModel repository;
    public final StoredFile source;

    public FetchBytesJob(ClaimViewModel repository, StoredFile source, X3.d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.source = source;
    }

    @Override
    public final X3.d_2 create(Object obj, X3.d_2 continuation) {
        return new FetchBytesJob(repository, source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchBytesJob) create((p4.w_2) obj, (X3.d_2) obj2)).invokeSuspend(T3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y3.a_2 coroutineSingletons = Y3.a_2.COROUTINE_SUSPENDED;
        G5.b(obj);
        return repository.cloudBackend.fetchBytes(10485760, source.uri);
    }
}
