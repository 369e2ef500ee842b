/*
 * Holds every argument for ApprovalComposables.editFormField and repeats the call when invoked,
 * casting the first argument to Composer and ignoring the second.
 */
package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense3.ApprovalComposables;

/**
 * 调用 editFormField 的 {@code (Composer, Int) -> Unit} 回调，捕获的变量作为构造器字段传入。
 */
public final class InvoiceSaveAction implements kotlin.jvm.functions.Function2 {
    private final String str0, s1, s2, d0, d1;
    private final boolean z0;
    private final AppUiState s3;
    private final kotlin.jvm.functions.Function1 cb;
    private final int i0, i1, c0;

    /**
     * The parameter order differs from the call order: state0 is stored in s2 and passed after cb,
     * and i0 goes into the call unchanged just before the Composer.
     */
    public InvoiceSaveAction(AppUiState s3, String str0, String s1, String d0, String d1, kotlin.jvm.functions.Function1 cb, String state0, boolean z0, int i0, int i1, int c0) {
        this.str0 = str0; this.s1 = s1; this.s2 = state0; this.d0 = d0; this.d1 = d1;
        this.s3 = s3; this.cb = cb; this.z0 = z0; this.i0 = i0; this.i1 = i1; this.c0 = c0;
    }

    @Override
    public Object invoke(Object c, Object x) {
        // Only i1 has its lowest bit set and goes through s0.d_2.U; c0 is passed unchanged as the
        // final argument.
        int _flags = s0.d_2.U((int) (i1 | 1));
        ApprovalComposables.editFormField((AppUiState) s3, (String) str0, (String) s1, (String) d0, (String) d1, cb, (String) s2, (boolean) z0, (int) i0, ((androidx.compose.runtime.Composer) c), _flags, c0);
        return T3.Unit.INSTANCE;
    }
}
