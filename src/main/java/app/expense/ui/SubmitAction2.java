/*
 * Click handler whose outcome depends on needsConfirmation, which is fixed at construction. It
 * either sets the shared showConfirmation state to true and leaves the submission to other code,
 * or calls submitWrite on the view model with the type "EXPENSE", the two stored strings and
 * onDone.
 */
package app.expense.ui;

import app.expense.sync.AssistantViewModel;

/** Asks for confirmation first when required, otherwise submits the expense write. */
public final class SubmitAction2 implements g4.a_2 {
    public final boolean needsConfirmation;
    public final AssistantViewModel viewModel;
    public final String first;
    public final String second;
    public final g4.a_2 onDone;
    public final s0.U_2 showConfirmation;

    public SubmitAction2(boolean needsConfirmation, AssistantViewModel viewModel, String first, String second, g4.a_2 onDone, s0.U_2 showConfirmation) {
        this.needsConfirmation = needsConfirmation;
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
        this.onDone = onDone;
        this.showConfirmation = showConfirmation;
    }

    @Override
    public final Object invoke() {
        if (this.needsConfirmation) {
            this.showConfirmation.setValue(Boolean.TRUE);
        } else {
            // onDone is handed to submitWrite rather than run here, so whether it fires depends on
            // the view model.
            this.viewModel.submitWrite("EXPENSE", this.first, this.second, this.onDone);
        }
        return T3.n_2.a;
    }
}
