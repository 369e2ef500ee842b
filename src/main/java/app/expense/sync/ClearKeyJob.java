/*
 * One-shot coroutine body that deletes the stored key from the view model's credential store and
 * then publishes a UI state rebuilt from the store's reloaded config, with a message saying the
 * key was cleared. invokeSuspend has no suspension points, so the state flow already holds the new
 * value when invoke returns Unit.
 */
package app.expense.sync;

import W2.G5;
import app.data.SecureStore;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClearKeyJob extends SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final ClaimViewModel repository;

    public ClearKeyJob(ClaimViewModel repository, Continuation continuation) {
        super(1, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ClearKeyJob(repository, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        // invoke discards invokeSuspend's result and always returns Unit.
        ClearKeyJob job = (ClearKeyJob) create((Continuation) completion);
        Object unit = T3.n_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        G5.b(obj);

        ClaimViewModel viewModel = repository;
        SecureStore credentialStore = viewModel.credentialStore;
        // The key is deleted before loadConfig runs, so the config read below reflects the store
        // after the key is gone.
        credentialStore.deleteKey();

        MutableStateFlow<AppUiState> stateHolder = viewModel.stateHolder;
        AppUiState currentState = (AppUiState) stateHolder.getValue();
        AppUiState updatedState = AiSettings.withAiConfig(currentState, credentialStore.loadConfig(), "DeepSeek Key 已清除");

        // getClass acts only as a null check on the flow before the write.
        stateHolder.getClass();
        stateHolder.setValue(updatedState);

        return T3.n_2.a;
    }
}
