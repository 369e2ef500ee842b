package app.expense.ui;

import app.expense.sync.AssistantViewModel;

/**
 * Re-invokes MainScaffold with the captured arguments. Both kinds do exactly the same.
 */
public final class ScreenContentWrapper implements g4.e_2 {
    public final int kind;
    public final AssistantViewModel viewModel;
    public final MainScaffoldState scaffoldState;
    public final MainScaffoldActions scaffoldActions;
    public final g4.c_2 onNavigate;
    public final g4.c_2 onEvent;
    public final int changed;

    public ScreenContentWrapper(AssistantViewModel viewModel, MainScaffoldState scaffoldState, MainScaffoldActions scaffoldActions, g4.c_2 onNavigate, g4.c_2 onEvent, int changed, int kind) {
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
                s0.o_2 composer = (s0.o_2) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is forced on before U, so stored changed 6 becomes 7.
                i = s0.d_2.U(this.changed | 1);
                ReimbursementUi.MainScaffold(this.viewModel, this.scaffoldState, this.scaffoldActions, this.onNavigate, this.onEvent, composer, i);
                return T3.n_2.a;
            default:
                s0.o_2 composer2 = (s0.o_2) composerArg;
                ((Integer) changedArg).intValue();
                i = s0.d_2.U(this.changed | 1);
                ReimbursementUi.MainScaffold(this.viewModel, this.scaffoldState, this.scaffoldActions, this.onNavigate, this.onEvent, composer2, i);
                return T3.n_2.a;
        }
    }
}
