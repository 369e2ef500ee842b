/*
 * Holds one of six composable calls and its arguments, chosen by kind, so the call can be replayed
 * as a Function2 of a Composer and an Integer. Five generic Object slots are shared by all kinds.
 * Each typed constructor fixes the kind and places its parameters in the slots that the matching
 * switch branch reads back. The index field, ORed with 1 and passed through s0.d_2.U, supplies the
 * flags for every call.
 */
package app.expense.ui;

import app.assistant.ui.MascotComposables;
import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;
import app.expense3.FormFields;
import app.expense3.SettingsScreens;
import java.util.List;

public final class ComposeSlot implements kotlin.jvm.functions.Function2 {
    /**
     * kind selects the branch: 0 is AppearanceSettings, 1 AccountSection, 2 KeepOrDiscardDialog, 3
     * searchableDropdown and 4 textInputField, and any other value draws TitledCard.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final int index;

    /**
     * Stores the slots in order, so the caller must pass objects whose runtime types match the
     * casts of the chosen kind, or invoke throws ClassCastException. For example, kind 4 needs
     * Strings or null in a1, a2, a4 and a5 and a Function1 in a3.
     */
    public ComposeSlot(Object a1, Object a2, Object a3, Object a4, Object a5, int slot, int k) {
        this.kind = k; this.arg1 = a1; this.arg2 = a2; this.arg3 = a3; this.arg4 = a4; this.arg5 = a5; this.index = slot;
    }

    /**
     * Fixes kind 1 and puts the state and view model in arg4 and arg5, theme and color in arg1 and
     * arg2, and the callback in arg3. These are exactly the slots the AccountSection branch reads.
     */
    public ComposeSlot(AppUiState a1, AssistantViewModel a2, ThemeMode a3, ColorMode a4, kotlin.jvm.functions.Function1 a5, int slot) {
        this.kind = 1; this.arg4 = a1; this.arg5 = a2; this.arg1 = a3; this.arg2 = a4; this.arg3 = a5; this.index = slot;
    }

    /**
     * Fixes kind 2 and stores the first callback in arg5 and the next two in arg3 and arg4. The
     * dialog branch reads arg5, arg3 and arg4 in that order, so the callbacks reach
     * KeepOrDiscardDialog in constructor order.
     */
    public ComposeSlot(String a1, String a2, kotlin.jvm.functions.Function0 a3, kotlin.jvm.functions.Function0 a4, kotlin.jvm.functions.Function0 a5, int slot) {
        this.kind = 2; this.arg1 = a1; this.arg2 = a2; this.arg5 = a3; this.arg3 = a4; this.arg4 = a5; this.index = slot;
    }

    /**
     * Fixes kind 3 and puts the list in arg4, the Function0 in arg5 and the Function1 in arg3,
     * matching the searchableDropdown branch's argument order.
     */
    public ComposeSlot(String a1, String a2, List a3, kotlin.jvm.functions.Function0 a4, kotlin.jvm.functions.Function1 a5, int slot) {
        this.kind = 3; this.arg1 = a1; this.arg2 = a2; this.arg4 = a3; this.arg5 = a4; this.arg3 = a5; this.index = slot;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        switch (kind) {
            case 0:
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed = s0.d_2.U(index | 1);
                SettingsScreens.AppearanceSettings((ThemeMode) arg1, (ColorMode) arg2, (kotlin.jvm.functions.Function1) arg3, (kotlin.jvm.functions.Function1) arg4, (kotlin.jvm.functions.Function0) arg5, ($composer), ($changed));
                return T3.n_2.a;
            case 1:
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed2 = s0.d_2.U(index | 1);
                SettingsScreens.AccountSection((AppUiState) arg4, (AssistantViewModel) arg5, (ThemeMode) arg1, (ColorMode) arg2, (kotlin.jvm.functions.Function1) arg3, ($composer2), ($changed2));
                return T3.n_2.a;
            case 2:
                androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed3 = s0.d_2.U(index | 1);
                ReimbursementUi.KeepOrDiscardDialog((String) arg1, (String) arg2, (kotlin.jvm.functions.Function0) arg5, (kotlin.jvm.functions.Function0) arg3, (kotlin.jvm.functions.Function0) arg4, ($composer3), ($changed3));
                return T3.n_2.a;
            case 3:
                androidx.compose.runtime.Composer $composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed4 = s0.d_2.U(index | 1);
                FormFields.searchableDropdown((String) arg1, (String) arg2, (List) arg4, (kotlin.jvm.functions.Function0) arg5, (kotlin.jvm.functions.Function1) arg3, ($composer4), ($changed4));
                return T3.n_2.a;
            case 4:
                androidx.compose.runtime.Composer $composer5 = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed5 = s0.d_2.U(index | 1);
                FormFields.textInputField((String) arg1, (String) arg2, (kotlin.jvm.functions.Function1) arg3, (String) arg4, (String) arg5, ($composer5), ($changed5));
                return T3.n_2.a;
            default:
                androidx.compose.runtime.Composer $composer6 = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed6 = s0.d_2.U(index | 1);
                // Any kind outside 0 to 4 ends up here, and TitledCard also receives a trailing 0
                // as its last int argument.
                MascotComposables.TitledCard((String) arg1, (String) arg2, (String) arg3, (androidx.compose.ui.Modifier) arg4, (kotlin.jvm.functions.Function2) arg5, ($composer6), ($changed6), 0);
                return T3.n_2.a;
        }
    }
}
