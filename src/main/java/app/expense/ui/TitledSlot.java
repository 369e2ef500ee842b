/*
 * Replays one of three composables with stored arguments, as a Function2 of a Composer and an
 * Integer: kind 0 draws the ReimbursementUi document list, kind 1 an icon message button, and any
 * other kind a titled card with an action. The text field and five Object slots are cast back per
 * branch. index, ORed with 1 and passed through s0.d_2.U, supplies the flags.
 */
package app.expense.ui;

import app.assistant.ui.BrandTokens;
import app.assistant.ui.MascotComposables;
import app.expense.sync.AppUiState;
import app.expense3.AlertDialogMessage;

public final class TitledSlot implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final int index;

    public TitledSlot(AppUiState a0, String a1, kotlin.jvm.functions.Function1 a2, DocumentFilter a3, kotlin.jvm.functions.Function1 a4, kotlin.jvm.functions.Function1 a5, int slot) {
        // Fixes kind 0 and stores the DocumentFilter in arg5 and the two later callbacks in arg3
        // and arg4. DocumentList reads arg1, text, arg2, arg5, arg3 and arg4, so the values arrive
        // in constructor order.
        this.kind = 0; this.arg1 = a0; this.text = a1; this.arg2 = a2; this.arg5 = a3; this.arg3 = a4; this.arg4 = a5; this.index = slot;
    }

    /**
     * For kind 1, arg1 must be BrandTokens and arg5 an androidx.compose.ui.Modifier; for any other kind, arg1 must be a
     * String and arg5 a kotlin.jvm.functions.Function0.
     */
    public TitledSlot(String a0, Object a1, Object a2, String a3, Object a4, Object a5, int slot, int k) {
        // a3 lands in arg3 as a String for every kind. Kind 1 also needs an ImageVector in arg2
        // and a Function0 in arg4, while other kinds need a String in arg2 and a Modifier in arg4.
        this.kind = k; this.text = a0; this.arg1 = a1; this.arg2 = a2; this.arg3 = a3; this.arg4 = a4; this.arg5 = a5; this.index = slot;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        switch (kind) {
            case 0:
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed = s0.d_2.U(index | 1);
                ReimbursementUi.DocumentList((AppUiState) arg1, (String) text, (kotlin.jvm.functions.Function1) arg2, (DocumentFilter) arg5, (kotlin.jvm.functions.Function1) arg3, (kotlin.jvm.functions.Function1) arg4, ($composer), ($changed));
                return T3.n_2.a;
            case 1:
                androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed2 = s0.d_2.U(index | 1);
                AlertDialogMessage.IconMessageButton((String) text, (BrandTokens) arg1, (androidx.compose.ui.graphics.vector.ImageVector) arg2, (String) arg3, (kotlin.jvm.functions.Function0) arg4, (androidx.compose.ui.Modifier) arg5, ($composer2), ($changed2));
                return T3.n_2.a;
            default:
                androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) changedFlags).intValue();
                int $changed3 = s0.d_2.U(index | 1);
                MascotComposables.ActionTitledCard((String) text, (String) arg1, (String) arg2, (String) arg3, (androidx.compose.ui.Modifier) arg4, (kotlin.jvm.functions.Function0) arg5, ($composer3), ($changed3));
                return T3.n_2.a;
        }
    }
}
