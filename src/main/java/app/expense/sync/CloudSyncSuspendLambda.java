/*
 * Reads a stored file's bytes through the view model's cloud backend as a two-argument coroutine
 * body. create makes a fresh copy that holds the same view model and file but is bound to the
 * given completion. invoke runs that copy at once, and invokeSuspend returns whatever readBytes
 * yields for the file's uri.
 */
package app.expense.sync;

import W2.G5;
import T3.Unit;
import X3.Continuation;
import Y3.CoroutineSingletons;
import Z3.SuspendLambda;
import app.data.StoredFile;
import g4.Function2;
import p4.CoroutineScope;

public final class CloudSyncSuspendLambda extends SuspendLambda implements Function2 {
    public final AssistantViewModel viewModel;

    public final StoredFile request;

    public CloudSyncSuspendLambda(AssistantViewModel assistantViewModel, StoredFile storedFile, Continuation continuation) {
        super(2, continuation);
        this.viewModel = assistantViewModel;
        this.request = storedFile;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CloudSyncSuspendLambda(this.viewModel, this.request, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The scope argument is only cast and then ignored by create. Anything that is not a
        // CoroutineScope fails here with ClassCastException.
        return ((CloudSyncSuspendLambda) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        G5.b(obj);
        // 3145728 (3 × 1024 × 1024) is passed unchanged as the first argument, and the file's uri
        // is passed as the second.
        return this.viewModel.cloudBackend.readBytes(3145728, this.request.uri);
    }
}
