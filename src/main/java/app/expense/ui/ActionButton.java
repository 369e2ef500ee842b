/*
 * Wraps a call to ExpenseScreens2.showCheckField as a function of a Composer and an int, so the
 * call can be run again later with the same arguments. The title, subtitle, checked state, change
 * callback and both flag ints are captured at construction. On invoke, the Composer argument is
 * passed through and the changed flags are recomputed before the call.
 */
package app.expense.ui;

import app.expense3.ExpenseScreens2;
import core.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;

public final class ActionButton implements Function2 {

    public final String title;

    public final String subtitle;

    public final Function1 onCheckedChange;

    public final boolean checked;

    public final int changed;

    public final int defaultFlags;

    public ActionButton(String title, String subtitle, boolean z, Function1 function1, int i, int i2) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = z;
        this.onCheckedChange = function1;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override  // functions.Function2
    public final Object invoke(Object composer, Object integer) {
        Composer composer2 = (Composer) composer;
        ((Integer) integer).intValue();
        // The int argument is read and then dropped. The flags come only from the stored changed
        // value with bit 0 set, so a stored value of 4 becomes 5 before it goes to
        // updateChangedFlags.
        int updatedFlags = ComposeUpdater.updateChangedFlags(changed | 1);
        int defaults = defaultFlags;
        ExpenseScreens2.showCheckField(title, subtitle, checked, onCheckedChange, composer2, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}
