package app.expense.sync;

import W2.G5;
import app.update2.UpdateManager;

public final class ClearKeyJob extends Z3.j_2 implements g4.c_2 {
    public final ClaimViewModel repository;

    public ClearKeyJob(ClaimViewModel repository, X3.d_2 continuation) {
        super(1, continuation);
        this.repository = repository;
    }

    @Override
    public final X3.d_2 create(X3.d_2 continuation) {
        return new ClearKeyJob(repository, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        // The value from invokeSuspend is discarded; callers always get unit.
        ClearKeyJob job = (ClearKeyJob) create((X3.d_2) completion);
        T3.n_2 unit = T3.n_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y3.a_2 coroutineSingletons = Y3.a_2.COROUTINE_SUSPENDED;
        G5.b(obj);

        ClaimViewModel viewModel = repository;
        UpdateManager credentialStore = viewModel.credentialStore;
        // The key is deleted first so that loadConfig below reflects the state after the delete.
        credentialStore.deleteKey();

        s4.H_2 stateHolder = viewModel.stateHolder;
        AppUiState currentState = (AppUiState) stateHolder.getValue();
        AppUiState updatedState = AppUiState.copy(currentState, null, null, null, null, null, null, null, credentialStore.loadConfig(), null, false, null, "DeepSeek Key 已清除", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, -2177, 2047);

        // getClass() throws NullPointerException if stateHolder is null, before any state is
        // written.
        stateHolder.getClass();
        stateHolder.h(null, updatedState);

        return T3.n_2.a;
    }
}
