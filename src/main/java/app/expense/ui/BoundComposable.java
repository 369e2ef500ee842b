/*
 * Captures a label, a description, a Function1 and saved change flags so a composable row can be
 * re-run later with a new Composer; mode picks MemberComposables.inputRow for 0 or selectRow for
 * anything else.
 */
package app.expense.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoundComposable implements Function2 {

    public final int mode;

    public final String label;

    public final String description;

    public final Function1 callback;

    /**
     * Flags recorded when the row was first composed; each invoke ORs in 1 before passing them
     * through s0.d_2.U.
     */
    public final int changedFlags;

    public BoundComposable(String label, String description, Function1 callback, int changedFlags, int mode) {
        this.mode = mode;
        this.label = label;
        this.description = description;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int d3 = s0.d_2.U(changedFlags | 1);
                Function1 predicate = callback;
                String name = description;
                String player2 = label;
                // In both branches the label goes first and the description second, the same order
                // both row functions receive.
                MemberComposables.inputRow(player2, name, predicate, composer, d3);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int d4 = s0.d_2.U(changedFlags | 1);
                Function1 predicate2 = callback;
                String name2 = description;
                String player = label;
                MemberComposables.selectRow(player, name2, predicate2, composer2, d4);
                return Unit.INSTANCE;
        }
    }
}
