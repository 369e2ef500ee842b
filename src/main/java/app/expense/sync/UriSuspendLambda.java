/*
 * Reads a single Uri through the view model's cloud backend as a two-argument coroutine body.
 * create copies the captured view model and uri into an instance bound to the given completion,
 * invoke runs that copy at once, and invokeSuspend returns readUri's result.
 */
package app.expense.sync;

import W2.G5;
import T3.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.net.Uri;

public final class UriSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AssistantViewModel viewModel;
    public final Uri uri;

    public UriSuspendLambda(AssistantViewModel assistantViewModel, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.viewModel = assistantViewModel;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UriSuspendLambda(this.viewModel, this.uri, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The scope argument is cast and then dropped by create. A non-CoroutineScope argument
        // fails with ClassCastException before any read.
        return ((UriSuspendLambda) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        G5.b(obj);
        // The read runs directly in invokeSuspend, and its return value becomes the result of this
        // body unchanged.
        return this.viewModel.cloudBackend.readUri(this.uri);
    }
}
