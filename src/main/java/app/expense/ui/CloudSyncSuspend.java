/*
 * Runs a coroutine body that calls AssistantViewModel.syncEnterpriseData only when the AppUiState
 * reports cloud mode as active. create copies both captured references into a fresh instance bound
 * to the new continuation and ignores its first argument. invoke builds that instance and runs
 * invokeSuspend at once, and the body returns T3.n_2.a without suspending.
 */
package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;

public final class CloudSyncSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppUiState appState;
    public final AssistantViewModel viewModel;

    public CloudSyncSuspend(AppUiState a1, AssistantViewModel a2, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.appState = a1;
        this.viewModel = a2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object arg1, kotlin.coroutines.Continuation completion) {
        return new CloudSyncSuspend(this.appState, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((CloudSyncSuspend) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1)).invokeSuspend(T3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        W2.G5.b($result);
        // The cloud flag is read each time the body runs, so a state change between launches is
        // seen. When the flag is false, the coroutine finishes without syncing.
        if (this.appState.getCloudActive()) {
            this.viewModel.syncEnterpriseData();
        }

        return T3.n_2.a;
    }
}
