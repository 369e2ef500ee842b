/*
 * Callback that, depending on mode, sends one of two fixed labels to
 * AssistantViewModel.explainRequest or clears the view model's error.
 */
package app.expense.ui;

import app.expense.sync.AssistantViewModel;

public final class ReportActionCallback implements kotlin.jvm.functions.Function0 {
    public final int mode;

    public final AssistantViewModel viewModel;

    public ReportActionCallback(AssistantViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 select the label sent to explainRequest; mode 2 and every other value call
        // clearError.
        switch (this.mode) {
            case 0:
                viewModel.explainRequest("创建费用");
                return T3.n_2.a;
            case 1:
                viewModel.explainRequest("生成报销草稿");
                return T3.n_2.a;
            case 2:
                viewModel.clearError();
                return T3.n_2.a;
            default:
                viewModel.clearError();
                return T3.n_2.a;
        }
    }
}
