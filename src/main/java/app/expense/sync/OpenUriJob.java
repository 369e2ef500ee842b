/*
 * Coroutine body that asks the view model's cloud backend to open a stream for a URI and returns
 * that result from invoke. Each invoke builds a fresh copy carrying the same view model and URI.
 */
package app.expense.sync;

import android.net.Uri;

import W2.G5;

public final class OpenUriJob extends Z3.j_2 implements g4.e_2 {
    public final ClaimViewModel repository;
    public final Uri uri;

    public OpenUriJob(ClaimViewModel repository, Uri uri, X3.d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.uri = uri;
    }

    @Override
    public final X3.d_2 create(Object obj, X3.d_2 continuation) {
        return new OpenUriJob(repository, uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to p4.w_2, so passing any other type fails with a
        // ClassCastException before the stream is opened.
        return ((OpenUriJob) create((p4.w_2) obj, (X3.d_2) obj2)).invokeSuspend(T3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y3.a_2 coroutineSingletons = Y3.a_2.COROUTINE_SUSPENDED;
        G5.b(obj);
        return repository.cloudBackend.openUriStream(uri);
    }
}
