/*
 * Replays MemberComposables.memberRow with a fresh Composer, passing the label, member, expanded
 * flag, nested content, change and remove callbacks exactly as captured, and returns Unit.
 */
package app.expense.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentHost implements Function2 {

    public final String label;

    public final CloudMemberUi member;

    public final boolean expanded;

    public final Function2 content;

    public final Function1 onChange;

    public final Function1 onRemove;

    /**
     * Saved change flags; invoke ORs in 1 and passes the result through s0.d_2.U, so saved 4
     * becomes 5 before that call.
     */
    public final int changedFlags;

    public ScreenContentHost(String label, CloudMemberUi member, boolean expanded, Function2 content,
            Function1 onChange, Function1 onRemove, int changedFlags) {
        this.label = label;
        this.member = member;
        this.expanded = expanded;
        this.content = content;
        this.onChange = onChange;
        this.onRemove = onRemove;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer, or the casts throw.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        MemberComposables.memberRow(label, member, expanded, content, onChange, onRemove, composer,
                s0.d_2.U(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
