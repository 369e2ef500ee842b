/*
 * Re-runs one of the app's screen composables with a fresh Composer, replaying the state, view
 * model, title, submit and back callbacks captured when the screen was first composed. The final
 * mode field fixes which screen an instance draws: modes 0 and 3 draw
 * ExpenseScreens.expenseDetail, 1 and 2 expenseEditor, 4 and 5 ExpenseScreens2.claimDetail, 6 and
 * 7 claimEditor, and 8 or any other value ReceiptScreens.receiptDetail. Every branch passes the
 * same arguments in the same order and returns Unit.
 */
package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;
import app.expense3.ExpenseScreens;
import app.expense3.ExpenseScreens2;
import app.expense3.ReceiptScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes the screen composable selected by {@code mode}.
 */
public final class FormSectionRouter implements Function2 {

    /**
     * Fixed at construction, so one instance always routes to the same screen; values outside 0 to
     * 8, including negatives, fall through to the receipt detail branch.
     */
    public final int mode;

    /**
     * Screen state captured at first composition and passed unchanged as the first argument of
     * each screen function.
     */
    public final AppUiState state;

    /**
     * View model shared by every screen branch; it is passed second, after state.
     */
    public final AssistantViewModel viewModel;

    public final String title;

    public final Function1 onSubmit;

    /**
     * Passed to each screen in the position whose local copy is named onBack, after onSubmit.
     */
    public final Function0 onCancel;

    /**
     * Change flags saved from the first composition; every branch ORs in 1 and passes the result
     * through s0.d_2.U before calling the screen.
     */
    public final int changedFlags;

    /**
     * Constructor argument order differs from field order: mode comes last here, after
     * changedFlags.
     */
    public FormSectionRouter(AppUiState state, AssistantViewModel viewModel, String title, Function1 onSubmit,
            Function0 onCancel, int changedFlags, int mode) {
        this.mode = mode;
        this.state = state;
        this.viewModel = viewModel;
        this.title = title;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            // Mode 0 and mode 3 both reach expenseDetail with identical arguments, so they draw
            // the same screen.
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Example: saved flags 6 become 7 after OR-ing in 1, and that 7 is what s0.d_2.U
                // receives.
                int d5 = s0.d_2.U(changedFlags | 1);
                Function0 onBack = onCancel;
                Function1 onSubmit = this.onSubmit;
                String title = this.title;
                AssistantViewModel viewModel = this.viewModel;
                AppUiState state = this.state;
                ExpenseScreens.expenseDetail(state, viewModel, title, onSubmit, onBack, composer, d5);
                return Unit.INSTANCE;
            // Modes 1 and 2 share expenseEditor; only the local variable names differ between the
            // two branches.
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int d6 = s0.d_2.U(changedFlags | 1);
                Function0 onBack2 = onCancel;
                Function1 onSubmit2 = this.onSubmit;
                String title2 = this.title;
                AssistantViewModel viewModel2 = this.viewModel;
                AppUiState state2 = this.state;
                ExpenseScreens.expenseEditor(state2, viewModel2, title2, onSubmit2, onBack2, composer2, d6);
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int d7 = s0.d_2.U(changedFlags | 1);
                Function0 onBack3 = onCancel;
                Function1 onSubmit3 = this.onSubmit;
                String title3 = this.title;
                AssistantViewModel viewModel3 = this.viewModel;
                AppUiState state3 = this.state;
                ExpenseScreens.expenseEditor(state3, viewModel3, title3, onSubmit3, onBack3, composer3, d7);
                return Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int d8 = s0.d_2.U(changedFlags | 1);
                Function0 onBack4 = onCancel;
                Function1 onSubmit4 = this.onSubmit;
                String title4 = this.title;
                AssistantViewModel viewModel4 = this.viewModel;
                AppUiState state4 = this.state;
                ExpenseScreens.expenseDetail(state4, viewModel4, title4, onSubmit4, onBack4, composer4, d8);
                return Unit.INSTANCE;
            // Modes 4 and 5 both draw claimDetail from ExpenseScreens2.
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int d9 = s0.d_2.U(changedFlags | 1);
                Function0 onBack5 = onCancel;
                Function1 onSubmit5 = this.onSubmit;
                String title5 = this.title;
                AssistantViewModel viewModel5 = this.viewModel;
                AppUiState state5 = this.state;
                ExpenseScreens2.claimDetail(state5, viewModel5, title5, onSubmit5, onBack5, composer5, d9);
                return Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int d10 = s0.d_2.U(changedFlags | 1);
                Function0 onBack6 = onCancel;
                Function1 onSubmit6 = this.onSubmit;
                String title6 = this.title;
                AssistantViewModel viewModel6 = this.viewModel;
                AppUiState state6 = this.state;
                ExpenseScreens2.claimDetail(state6, viewModel6, title6, onSubmit6, onBack6, composer6, d10);
                return Unit.INSTANCE;
            // Modes 6 and 7 both draw claimEditor from ExpenseScreens2.
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int d11 = s0.d_2.U(changedFlags | 1);
                Function0 onBack7 = onCancel;
                Function1 onSubmit7 = this.onSubmit;
                String title7 = this.title;
                AssistantViewModel viewModel7 = this.viewModel;
                AppUiState state7 = this.state;
                ExpenseScreens2.claimEditor(state7, viewModel7, title7, onSubmit7, onBack7, composer7, d11);
                return Unit.INSTANCE;
            case 7:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int d12 = s0.d_2.U(changedFlags | 1);
                Function0 onBack8 = onCancel;
                Function1 onSubmit8 = this.onSubmit;
                String title8 = this.title;
                AssistantViewModel viewModel8 = this.viewModel;
                AppUiState state8 = this.state;
                ExpenseScreens2.claimEditor(state8, viewModel8, title8, onSubmit8, onBack8, composer8, d12);
                return Unit.INSTANCE;
            // Mode 8 draws receiptDetail explicitly; the default branch below draws the same
            // screen for every other mode.
            case 8:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int d13 = s0.d_2.U(changedFlags | 1);
                Function0 onBack9 = onCancel;
                Function1 onSubmit9 = this.onSubmit;
                String title9 = this.title;
                AssistantViewModel viewModel9 = this.viewModel;
                AppUiState state9 = this.state;
                ReceiptScreens.receiptDetail(state9, viewModel9, title9, onSubmit9, onBack9, composer9, d13);
                return Unit.INSTANCE;
            // Any mode other than 0 to 8, such as 9 or -1, ends here and still draws receiptDetail
            // rather than failing.
            default:
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int d14 = s0.d_2.U(changedFlags | 1);
                Function0 onBack10 = onCancel;
                Function1 onSubmit10 = this.onSubmit;
                String title10 = this.title;
                AssistantViewModel viewModel10 = this.viewModel;
                AppUiState state10 = this.state;
                ReceiptScreens.receiptDetail(state10, viewModel10, title10, onSubmit10, onBack10, composer10, d14);
                return Unit.INSTANCE;
        }
    }
}
