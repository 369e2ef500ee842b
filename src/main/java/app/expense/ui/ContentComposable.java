/*
 * Restartable Compose body that, when invoked with a Composer, calls one of two composables with
 * the stored UI state, route function and amount-label function. Variant 0 picks
 * ExpenseScreens.addApplicationDetailSection and any other variant picks
 * ReimbursementUi.FinancePaymentSheet.
 */
package app.expense.ui;

public final class ContentComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final int changed;
    public final app.expense.sync.AppUiState content;
    public final kotlin.jvm.functions.Function0 currentRoute;
    public final kotlin.jvm.functions.Function1 invoiceAmountLabel;

    public ContentComposable(app.expense.sync.AppUiState appUiState, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function1 function1, int i, int i2) {
        this.variant = i2;
        this.content = appUiState;
        this.currentRoute = function0;
        this.invoiceAmountLabel = function1;
        this.changed = i;
    }

    @Override // g4.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Sets the low bit of the saved flags before passing them through s0.d_2.U, e.g. 4
                // becomes 5 and 5 stays 5.
                int updatedFlags = s0.d_2.U(this.changed | 1);
                W2.ExpenseScreens.addApplicationDetailSection(this.content, this.currentRoute, this.invoiceAmountLabel, composer, updatedFlags);
                return T3.Unit.INSTANCE;
            default:
                int updatedFlags2 = s0.d_2.U(this.changed | 1);
                ReimbursementUi.FinancePaymentSheet(this.content, this.currentRoute, this.invoiceAmountLabel, composer, updatedFlags2);
                return T3.Unit.INSTANCE;
        }
    }
}
