/*
 * Dispatches one of eight calls that take a Composer from a single two-argument function, chosen
 * by kind. invoke casts its first argument to Composer, ignores the second, and returns
 * T3.Unit.INSTANCE. Each branch passes i0, with its lowest bit set, through s0.d_2.U as the flags
 * argument, and casts f0, f1 and f2 to whatever its target expects. The two typed constructors fix
 * kind at 2 and 7 and place their arguments into f0 to f2 in the order those branches read them.
 */
package app.expense.ui;

import app.assistant.ui.ProcessFlow;
import app.assistant.ui.MascotComposables;
import app.expense.sync.AppUiState;
import app.expense3.ApprovalComposables;
import app.expense3.FormFields;
import app.expense3.ScanScreenKt;
import app.expense3.AboutScreenKt;
import app.update.UpdateState;
import app.update.UpdateViewModel;

/**
 * {@code kind} 选择执行体（其它字段含义随 kind 而异）。
 */
public final class DialogAction implements kotlin.jvm.functions.Function2 {
    // f0/f1/f2 的含义随 kind 而异；i0 为 Compose 的 changed 标志位。
    private final int kind;
    private final Object f0, f1, f2;
    private final int i0;

    /**
     * General constructor: a kind paired with the wrong argument types only shows up as a
     * ClassCastException when invoke runs, not here.
     */
    public DialogAction(Object f0, Object f1, Object f2, int i0, int kind) {
        this.kind = kind; this.f0 = f0; this.f1 = f1; this.f2 = f2; this.i0 = i0;
    }

    /** case 2: TintedCard(text, tint, modifier, mask) */
    public DialogAction(String text, String tint, androidx.compose.ui.Modifier modifier, int mask) {
        // The modifier goes to f0 and text and tint go to f1 and f2, matching the order in which
        // case 2 reads them back for TintedCard.
        this.kind = 2; this.f0 = modifier; this.f1 = text; this.f2 = tint; this.i0 = mask;
    }

    /** case 7: EmptyState(text, onPrimaryClick, actionLabel, mask) */
    public DialogAction(String text, kotlin.jvm.functions.Function0 onPrimaryClick, androidx.compose.ui.Modifier actionLabel, int mask) {
        this.kind = 7;
        ProcessFlow style = ProcessFlow.OOPS;
        // onPrimaryClick goes to f0, text to f1 and the Modifier parameter to f2, which is the
        // order the default branch reads.
        this.f0 = onPrimaryClick; this.f1 = text; this.f2 = actionLabel; this.i0 = mask;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Object r = T3.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                int _flags = s0.d_2.U((int) (i0 | 1));
                ApprovalComposables.showSupplementInfo((AppUiState) f0, (String) f1, (String) f2, ((androidx.compose.runtime.Composer) a), _flags);
                return r;
            }
            case 1: {
                int _flags = s0.d_2.U((int) (i0 | 1));
                ReimbursementUi.AiReimbursementSheet((AppUiState) f0, (kotlin.jvm.functions.Function1) f1, (kotlin.jvm.functions.Function1) f2, ((androidx.compose.runtime.Composer) a), _flags);
                return r;
            }
            case 2: {
                // Computes the flags inline, with the same lowest-bit step as the other branches.
                ReimbursementUi.TintedCard((String) f1, (String) f2, (androidx.compose.ui.Modifier) f0, ((androidx.compose.runtime.Composer) a), s0.d_2.U((int) (i0 | 1)));
                return r;
            }
            case 3: {
                int _flags = s0.d_2.U((int) (i0 | 1));
                ScanScreenKt.scanScreen((kotlin.jvm.functions.Function1) f0, (kotlin.jvm.functions.Function0) f1, (kotlin.jvm.functions.Function0) f2, ((androidx.compose.runtime.Composer) a), _flags);
                return r;
            }
            case 4: {
                int _flags = s0.d_2.U((int) (i0 | 1));
                // AppTheme, ThemeMode and ColorMode are not imported, so they resolve from this
                // same package.
                AppTheme.applyTheme((ThemeMode) f0, (ColorMode) f1, (kotlin.jvm.functions.Function2) f2, ((androidx.compose.runtime.Composer) a), _flags);
                return r;
            }
            case 5: {
                int _flags = s0.d_2.U((int) (i0 | 1));
                AboutScreenKt.aboutScreen((UpdateState) f0, (UpdateViewModel) f1, (kotlin.jvm.functions.Function0) f2, ((androidx.compose.runtime.Composer) a), _flags);
                return r;
            }
            case 6: {
                // f0 is cast only to the raw java.util.List; its element type is not checked here.
                FormFields.singleSelectChips((java.util.List) f0, (String) f1, (kotlin.jvm.functions.Function1) f2, ((androidx.compose.runtime.Composer) a), s0.d_2.U((int) (i0 | 1)));
                return r;
            }
            // Serves kind 7 and also any kind outside 0 to 7.
            default: {
                int _flags = s0.d_2.U((int) (i0 | 1));
                ProcessFlow style = ProcessFlow.OOPS;
                MascotComposables.EmptyState((String) f1, (kotlin.jvm.functions.Function0) f0, (androidx.compose.ui.Modifier) f2, ((androidx.compose.runtime.Composer) a), _flags);
                return r;
            }
        }
    }
}
