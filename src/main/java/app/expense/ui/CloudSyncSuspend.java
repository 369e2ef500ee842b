package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;

/**
 * Suspend block that syncs enterprise data only while the cloud flag is on.
 */
public final class CloudSyncSuspend extends Z3.j_2 implements g4.e_2 {
    public final AppUiState appState;
    public final AssistantViewModel viewModel;

    public CloudSyncSuspend(AppUiState a1, AssistantViewModel a2, X3.d_2 completion) {
        super(2, completion);
        this.appState = a1;
        this.viewModel = a2;
    }

    @Override
    public final X3.d_2 create(Object arg1, X3.d_2 completion) {
        return new CloudSyncSuspend(this.appState, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((CloudSyncSuspend) create((p4.w_2) p0, (X3.d_2) p1)).invokeSuspend(T3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Y3.a_2 suspendMarker = Y3.a_2.COROUTINE_SUSPENDED;
        W2.G5.b($result);
        // There is no suspension point, so the block finishes in a single pass.
        if (this.appState.cloudActive) {
            this.viewModel.syncEnterpriseData();
        }

        return T3.n_2.a;
    }
}
