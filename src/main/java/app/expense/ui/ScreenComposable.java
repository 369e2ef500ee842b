/*
 * Holds one of six composable calls and its arguments, chosen by kind, so the call can be replayed
 * as a Function2 of a Composer and an Integer. Four Object slots are shared by all kinds and cast
 * back to each callee's parameter types. changedBits, ORed with 1 and passed through s0.d_2.U,
 * supplies the flags for every callee.
 */
package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;
import app.expense3.AlertDialogMessage;
import app.expense3.ApprovalComposables;
import app.expense3.FormFields;
import app.expense3.SettingsScreens;
import java.util.List;
import java.util.Set;

public final class ScreenComposable implements kotlin.jvm.functions.Function2 {
    /**
     * kind selects the branch: 0 is InvoiceUploadSection, 1 SettingsItem, 2 showFlowCenter, 3
     * ExpenseAnalysis and 4 MessageList, and any other value draws multiSelectChips.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final int changedBits;

    /**
     * Fixes kind 3 and puts the Function2 in arg2, although it is the last parameter, because the
     * ExpenseAnalysis branch reads arg1, arg3, arg4 and then arg2.
     */
    public ScreenComposable(AppUiState a1, kotlin.jvm.functions.Function0 a3, kotlin.jvm.functions.Function1 a4, kotlin.jvm.functions.Function2 a2, int b) {
        this.kind = 3; this.arg1 = a1; this.arg3 = a3; this.arg4 = a4; this.arg2 = a2; this.changedBits = b;
    }

    /**
     * Stores arguments in order, so callers must match the types the chosen branch casts to. For
     * example, kind 0 needs AppUiState, AssistantViewModel, Function0 and Function1, and kind 5
     * needs a String, List, Set and Function1.
     */
    public ScreenComposable(Object a1, Object a2, Object a3, Object a4, int b, int k) {
        this.kind = k; this.arg1 = a1; this.arg2 = a2; this.arg3 = a3; this.arg4 = a4; this.changedBits = b;
    }

    /**
     * Swaps the last two values so the String lands in arg4 and the Function0 in arg3. Kinds 1 and
     * 2 then pass arg4 before arg3, which restores the String-then-callback order their callees
     * take.
     */
    public ScreenComposable(Object a1, Object a2, String a4, kotlin.jvm.functions.Function0 a3, int b, int k) {
        this.kind = k; this.arg1 = a1; this.arg2 = a2; this.arg4 = a4; this.arg3 = a3; this.changedBits = b;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        switch (kind) {
            case 0:
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed = s0.d_2.U(changedBits | 1);
                SettingsScreens.InvoiceUploadSection((AppUiState) arg1, (AssistantViewModel) arg2, (kotlin.jvm.functions.Function0) arg3, (kotlin.jvm.functions.Function1) arg4, ($composer), ($changed));
                return T3.n_2.a;
            case 1:
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed2 = s0.d_2.U(changedBits | 1);
                SettingsScreens.SettingsItem((androidx.compose.ui.graphics.vector.ImageVector) arg1, (String) arg2, (String) arg4, (kotlin.jvm.functions.Function0) arg3, ($composer2), ($changed2));
                return T3.n_2.a;
            case 2:
                androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed3 = s0.d_2.U(changedBits | 1);
                ApprovalComposables.showFlowCenter((AppUiState) arg1, (AssistantViewModel) arg2, (String) arg4, (kotlin.jvm.functions.Function0) arg3, ($composer3), ($changed3));
                return T3.n_2.a;
            case 3:
                androidx.compose.runtime.Composer $composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed4 = s0.d_2.U(changedBits | 1);
                ReimbursementUi.ExpenseAnalysis((AppUiState) arg1, (kotlin.jvm.functions.Function0) arg3, (kotlin.jvm.functions.Function1) arg4, (kotlin.jvm.functions.Function2) arg2, ($composer4), ($changed4));
                return T3.n_2.a;
            case 4:
                androidx.compose.runtime.Composer $composer5 = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed5 = s0.d_2.U(changedBits | 1);
                AlertDialogMessage.MessageList((String) arg1, (List) arg2, (kotlin.jvm.functions.Function0) arg3, (String) arg4, ($composer5), ($changed5));
                return T3.n_2.a;
            default:
                androidx.compose.runtime.Composer $composer6 = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed6 = s0.d_2.U(changedBits | 1);
                FormFields.multiSelectChips((String) arg1, (List) arg2, (Set) arg3, (kotlin.jvm.functions.Function1) arg4, ($composer6), ($changed6));
                return T3.n_2.a;
        }
    }
}
