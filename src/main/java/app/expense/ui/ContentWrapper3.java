/*
 * Defers a call to ExpenseScreens2.expenseEditor until a composer is supplied. The constructor
 * captures the editor's UI state, view model, expense, action, item list, two strings and two int
 * values. invoke forwards all of them together with that composer. The mode selects a branch, but
 * both branches make the identical call, so its value does not change the outcome.
 */
package app.expense.ui;

import app.expense.ExpenseEntity;
import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;
import app.expense3.ExpenseScreens2;

import java.util.List;

public final class ContentWrapper3 implements kotlin.jvm.functions.Function2 {
    public final int mode;
    /**
     * The field viewModel holds the AppUiState and state holds the AssistantViewModel; they are
     * passed to expenseEditor in that order.
     */
    public final AppUiState viewModel;
    public final AssistantViewModel state;
    public final ExpenseEntity listener;
    public final kotlin.jvm.functions.Function0 action;
    public final List items;
    public final String title;
    public final String subtitle;
    public final int flags;
    public final int flags2;

    /**
     * The last int becomes mode and the two before it become the flags; for example, (..., 5, 0,
     * 1) stores flags 5, flags2 0 and mode 1.
     */
    public ContentWrapper3(AppUiState uiState, AssistantViewModel assistantViewModel, ExpenseEntity expenseEntity, kotlin.jvm.functions.Function0 action, List list, String str, String str2, int i, int i2, int i3) {
        this.mode = i3;
        this.viewModel = uiState;
        this.state = assistantViewModel;
        this.listener = expenseEntity;
        this.action = action;
        this.items = list;
        this.title = str;
        this.subtitle = str2;
        this.flags = i;
        this.flags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // flags | 1 sets bit 0 before s0.d_2.U receives the value, so stored flags 4 are
                // passed as 5; flags2 goes through unchanged.
                int changed = s0.d_2.U(flags | 1);
                String text = subtitle;
                int defaults = flags2;
                ExpenseScreens2.expenseEditor(viewModel, state, listener, action, items, title, text, composer, changed, defaults);
                return T3.n_2.a;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int changed = s0.d_2.U(flags | 1);
                String text = subtitle;
                int defaults = flags2;
                ExpenseScreens2.expenseEditor(viewModel, state, listener, action, items, title, text, composer, changed, defaults);
                return T3.n_2.a;
            }
        }
    }
}
