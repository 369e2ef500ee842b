/*
 * Stores the arguments of ApprovalComposables.showDynamicFields and repeats the call on invoke,
 * casting the first argument to Composer and ignoring the second.
 */
package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense3.ApprovalComposables;

/**
 * 调用 showDynamicFields 的 {@code (Composer, Int) -> Unit} 回调，捕获的变量作为构造器字段传入。
 */
public final class SubmitAction implements kotlin.jvm.functions.Function2 {
    private final String str0, s1, d0;
    private final boolean z0;
    private final AppUiState s2;
    private final kotlin.jvm.functions.Function1 cb;
    private final int i0, i1;

    public SubmitAction(AppUiState s2, String str0, String s1, kotlin.jvm.functions.Function1 cb, String d0, boolean z0, int i0, int i1) {
        // s2 holds the AppUiState and goes first in the call; str0, s1, cb, d0 and z0 follow in
        // constructor order.
        this.str0 = str0; this.s1 = s1; this.d0 = d0;
        this.s2 = s2; this.cb = cb; this.z0 = z0; this.i0 = i0; this.i1 = i1;
    }

    @Override
    public Object invoke(Object c, Object x) {
        // i0 has its lowest bit set and goes through s0.d_2.U as flags, while i1 is passed
        // unchanged as the last argument.
        int _flags = s0.d_2.U((int) (i0 | 1));
        ApprovalComposables.showDynamicFields((AppUiState) s2, (String) str0, (String) s1, cb, (String) d0, (boolean) z0, ((androidx.compose.runtime.Composer) c), _flags, i1);
        return T3.Unit.INSTANCE;
    }
}
