/*
 * Holds the arguments for ExpenseScreens.editApplication. When invoked with a Composer and an int,
 * it calls that method again with those arguments and the stored changed value with bit 0 set.
 */
package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;
import app.expense.ApplicationEntity;
import app.expense3.ExpenseScreens;

public final class ContentWrapper implements kotlin.jvm.functions.Function2 {
    public final int changed;
    public final AppUiState colors;
    public final kotlin.jvm.functions.Function0 content;
    public final int mode;
    public final ApplicationEntity shape;
    public final AssistantViewModel state;

    /**
     * The parameters go into fields named unlike their types: uiState into colors, viewModel into
     * state, application into shape.
     */
    public ContentWrapper(AppUiState uiState, AssistantViewModel viewModel, ApplicationEntity application, kotlin.jvm.functions.Function0 content, int changed, int mode) {
        this.mode = mode;
        this.colors = uiState;
        this.state = viewModel;
        this.shape = application;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 and the default run identical code, so every mode value makes the same call. The
        // int argument is unboxed but not used, and changed | 1 goes through s0.d_2.U before the
        // call.
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedChanged = s0.d_2.U(this.changed | 1);
                ExpenseScreens.editApplication(this.colors, this.state, this.shape, this.content, composer, updatedChanged);
                return T3.n_2.a;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedChanged = s0.d_2.U(this.changed | 1);
                ExpenseScreens.editApplication(this.colors, this.state, this.shape, this.content, composer, updatedChanged);
                return T3.n_2.a;
            }
        }
    }
}
