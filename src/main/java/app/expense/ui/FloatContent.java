/*
 * Deferred call to ReimbursementUi.SegmentBar with the stored float and the composer supplied at
 * invoke.
 */
package app.expense.ui;

public final class FloatContent implements kotlin.jvm.functions.Function2 {
    public final float size;
    public final int flags;

    /**
     * Flags come first and the float second, the reverse of the field order.
     */
    public FloatContent(int i, float f) {
        this.size = f;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int changed = s0.d_2.U(flags | 1);
        ReimbursementUi.SegmentBar(size, composer, changed);
        return T3.n_2.a;
    }
}
