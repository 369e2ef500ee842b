/*
 * Captures the arguments of one ExpenseScreens2.invoiceEditor call (app state, view model,
 * invoice, title and an action callback) so it can be replayed as a Function2 of a Composer and an
 * Integer. Both switch branches make the identical call, so kind has no effect on what is drawn.
 */
package app.expense.ui;

import app.expense.InvoiceEntity;
import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;
import app.expense3.ExpenseScreens2;

public final class InvoiceFieldComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final AppUiState appState;
    public final AssistantViewModel viewModel;
    public final InvoiceEntity invoice;
    public final String title;
    public final kotlin.jvm.functions.Function0 onAction;
    public final int changedBits;

    public InvoiceFieldComposable(AppUiState a, AssistantViewModel a2, InvoiceEntity a3, String a4, kotlin.jvm.functions.Function0 a5, int b, int k) {
        this.kind = k; this.appState = a; this.viewModel = a2; this.invoice = a3; this.title = a4; this.onAction = a5; this.changedBits = b;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        switch (kind) {
            case 0:
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                // The flags come from changedBits with its lowest bit forced on, passed through
                // s0.d_2.U. The Integer handed to invoke is unboxed and otherwise unused.
                int $changed = s0.d_2.U(changedBits | 1);
                ExpenseScreens2.invoiceEditor(appState, viewModel, invoice, title, onAction, ($composer), ($changed));
                return T3.n_2.a;
            default:
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed2 = s0.d_2.U(changedBits | 1);
                ExpenseScreens2.invoiceEditor(appState, viewModel, invoice, title, onAction, ($composer2), ($changed2));
                return T3.n_2.a;
        }
    }
}
