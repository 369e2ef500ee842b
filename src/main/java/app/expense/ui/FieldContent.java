/*
 * Deferred call to ExpenseScreens2.showTextField. The constructor stores the text, label, change
 * callback, hint, two booleans, an int and two flag words. invoke passes all of them on with the
 * supplied composer.
 */
package app.expense.ui;

import app.expense3.ExpenseScreens2;

public final class FieldContent implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final String label;
    public final kotlin.jvm.functions.Function1 onChange;
    public final String hint;
    public final boolean enabled;
    public final int maxLength;
    public final boolean visible;
    public final int flags;
    public final int flags2;

    /**
     * Argument order matters here: the int after the first boolean is stored as maxLength, and the
     * last two ints become flags and flags2.
     */
    public FieldContent(String str, String str2, kotlin.jvm.functions.Function1 onChange, String str3, boolean z, int i, boolean z2, int i2, int i3) {
        this.text = str;
        this.label = str2;
        this.onChange = onChange;
        this.hint = str3;
        this.enabled = z;
        this.maxLength = i;
        this.visible = z2;
        this.flags = i2;
        this.flags2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Only flags gets bit 0 set before s0.d_2.U, so a stored flags value of 2 is passed as 3;
        // flags2 is forwarded as stored.
        int changed = s0.d_2.U(flags | 1);
        boolean z = visible;
        int i = flags2;
        ExpenseScreens2.showTextField(text, label, onChange, hint, enabled, maxLength, z, composer, changed, i);
        return T3.n_2.a;
    }
}
