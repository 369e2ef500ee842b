/*
 * Bundles the arguments for one of two calls that take a Composer and two ints. Kinds 0 and 1 both
 * call ExpenseScreens.editClaim with the same arguments; any other kind calls
 * FormFields.outlinedTextInput. invoke casts its first argument to Composer, ignores the second,
 * sets the lowest bit of i0 and passes it through s0.d_2.U, and hands i1 on unchanged as the last
 * argument. The second constructor fixes kind at 2 and fills f0 to f3 with the text-input
 * arguments.
 */
package app.expense.ui;

import app.expense.ClaimEntity;
import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;
import app.expense3.ExpenseScreens;
import app.expense3.FormFields;

/**
 * {@code kind} 选择执行体（其它字段含义随 kind 而异）。
 */
public final class ExpenseDialogAction implements kotlin.jvm.functions.Function2 {
    private final int kind;
    /**
     * For the editClaim kinds these hold an AppUiState, an AssistantViewModel, a ClaimEntity and a
     * Function0; for the text-input kind they hold a String, a String, an ImageVector and a
     * String.
     */
    private final Object f0, f1, f2, f3;
    private final kotlin.jvm.functions.Function1 cb;
    private final String str0;
    private final int i0, i1;

    public ExpenseDialogAction(AppUiState f0, AssistantViewModel f1, ClaimEntity f2, kotlin.jvm.functions.Function0 f3, kotlin.jvm.functions.Function1 cb, String str0, int i0, int i1, int kind) {
        this.kind = kind; this.f0 = f0; this.f1 = f1; this.f2 = f2; this.f3 = f3;
        this.cb = cb; this.str0 = str0; this.i0 = i0; this.i1 = i1;
    }

    /** kind 2：文本输入框 */
    public ExpenseDialogAction(String str0, String f0, kotlin.jvm.functions.Function1 cb, String f1, androidx.compose.ui.graphics.vector.ImageVector f2, String f3, int i0, int i1) {
        // str0 and f0 become the first two arguments of outlinedTextInput and cb the third,
        // followed by f1, f2 and f3.
        this.kind = 2; this.str0 = str0; this.f0 = f0; this.cb = cb; this.f1 = f1; this.f2 = f2; this.f3 = f3;
        this.i0 = i0; this.i1 = i1;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (kind) {
            case 0: { // EditClaim
                // Only i0 goes through s0.d_2.U; i1 reaches editClaim unchanged.
                ExpenseScreens.editClaim((AppUiState) f0, (AssistantViewModel) f1, (ClaimEntity) f2, (kotlin.jvm.functions.Function0) f3, cb, str0, ((androidx.compose.runtime.Composer) a), s0.d_2.U((int) (i0 | 1)), i1);
                return T3.Unit.INSTANCE;
            }
            case 1: { // EditClaim
                // Same call and arguments as kind 0, so choosing 0 or 1 gives the same result.
                ExpenseScreens.editClaim((AppUiState) f0, (AssistantViewModel) f1, (ClaimEntity) f2, (kotlin.jvm.functions.Function0) f3, cb, str0, ((androidx.compose.runtime.Composer) a), s0.d_2.U((int) (i0 | 1)), i1);
                return T3.Unit.INSTANCE;
            }
            // Reached for any kind other than 0 and 1, not only 2; with a general-constructor
            // instance the casts to String fail.
            default: {
                FormFields.outlinedTextInput(str0, (String) f0, cb, (String) f1, (androidx.compose.ui.graphics.vector.ImageVector) f2, (String) f3, ((androidx.compose.runtime.Composer) a), s0.d_2.U((int) (i0 | 1)), i1);
                return T3.Unit.INSTANCE;
            }
        }
    }
}
