/*
 * Replays ReimbursementUi.MainScaffold with a stored view model, a theme mode, a color mode and
 * two callbacks. It gets the composer from invoke and the stored changed mask with bit 0 set. The
 * two kind branches are identical, so kind does not change what is drawn. No defaults mask is
 * stored or passed here.
 */
package app.expense.ui;

import app.expense.sync.AssistantViewModel;

public final class ScreenContentWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final AssistantViewModel viewModel;
    /**
     * ThemeMode and ColorMode go straight through as the second and third MainScaffold arguments.
     */
    public final ThemeMode scaffoldState;
    public final ColorMode scaffoldActions;
    public final kotlin.jvm.functions.Function1 onNavigate;
    public final kotlin.jvm.functions.Function1 onEvent;
    public final int changed;

    public ScreenContentWrapper(AssistantViewModel viewModel, ThemeMode scaffoldState, ColorMode scaffoldActions, kotlin.jvm.functions.Function1 onNavigate, kotlin.jvm.functions.Function1 onEvent, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.scaffoldState = scaffoldState;
        this.scaffoldActions = scaffoldActions;
        this.onNavigate = onNavigate;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                i = s0.d_2.U(this.changed | 1);
                ReimbursementUi.MainScaffold(this.viewModel, this.scaffoldState, this.scaffoldActions, this.onNavigate, this.onEvent, composer, i);
                return T3.n_2.a;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                i = s0.d_2.U(this.changed | 1);
                ReimbursementUi.MainScaffold(this.viewModel, this.scaffoldState, this.scaffoldActions, this.onNavigate, this.onEvent, composer2, i);
                return T3.n_2.a;
        }
    }
}
