/*
 * Stores the arguments of one of two composables and replays them with a composer. Kind 0 calls
 * ReimbursementUi.ActionCard and kind 1 calls ReceiptScreens.showReceiptPicker. The constructor
 * sets kind, which decides the concrete types held in the shared Object fields, and invoke casts
 * them back on that basis. Both paths pass the stored changed mask with bit 0 set, and the stored
 * defaults.
 */
package app.expense.ui;

import app.assistant.ui.ProcessFlow;
import app.expense3.ReceiptScreens;
import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;

public final class ContentWrapper2 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * The ImageVector icon for kind 0 and the AppUiState for kind 1.
     */
    public final Object iconOrState;
    /**
     * The ProcessFlow style tokens for kind 0 and the AssistantViewModel for kind 1.
     */
    public final Object tokensOrViewModel;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * The Modifier for kind 0 and the Function1 callback for kind 1.
     */
    public final Object modifierOrCallback;
    public final String title;
    public final String subtitle;
    public final String detail;
    public final int changed;
    public final int defaults;

    /**
     * The second argument is only cast to Integer, which fails for any other type. Its value is
     * never read.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i;
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                i = s0.d_2.U(this.changed | 1);
                // The argument order differs from the field order: the three strings come first,
                // then icon, tokens and modifier, with onClick last.
                ReimbursementUi.ActionCard(this.title, this.subtitle, this.detail, (androidx.compose.ui.graphics.vector.ImageVector) this.iconOrState, (ProcessFlow) this.tokensOrViewModel, (androidx.compose.ui.Modifier) this.modifierOrCallback, this.onClick, composer, i, this.defaults);
                return T3.n_2.a;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                i = s0.d_2.U(this.changed | 1);
                AssistantViewModel assistantViewModel = (AssistantViewModel) this.tokensOrViewModel;
                // Here the state and view model come first, and the three strings follow the two
                // callbacks.
                ReceiptScreens.showReceiptPicker((AppUiState) this.iconOrState, assistantViewModel, this.onClick, (kotlin.jvm.functions.Function1) this.modifierOrCallback, this.title, this.subtitle, this.detail, composer2, i, this.defaults);
                return T3.n_2.a;
        }
    }

    public ContentWrapper2(String title, String subtitle, String detail, androidx.compose.ui.graphics.vector.ImageVector icon, ProcessFlow buttonStyleTokens, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, int changed, int defaults) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.iconOrState = icon;
        this.tokensOrViewModel = buttonStyleTokens;
        this.modifierOrCallback = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind to 1, so invoke takes the default branch.
     */
    public ContentWrapper2(AppUiState appUiState, AssistantViewModel assistantViewModel, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 callback, String title, String subtitle, String detail, int changed, int defaults) {
        this.kind = 1;
        this.iconOrState = appUiState;
        this.tokensOrViewModel = assistantViewModel;
        this.onClick = onClick;
        this.modifierOrCallback = callback;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.changed = changed;
        this.defaults = defaults;
    }
}
