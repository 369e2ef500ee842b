/*
 * Wraps a call to SettingsScreenKt.maintenanceScreen as a function of a Composer and an int. The
 * mode, three callbacks and changed flags are captured at construction. On invoke, the int is
 * ignored, bit 0 is set on the stored flags, and the result of updateChangedFlags is forwarded.
 */
package app.expense.ui;

import app.expense3.SettingsScreenKt;
import core.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;

public final class BottomBar implements Function2 {
    public final Function0 leading;

    public final Function0 center;

    public final Function0 trailing;

    public final int changed;

    public final int mode;

    @Override  // functions.Function2
    public final Object invoke(Object composer, Object integer) {
        Composer composer2 = (Composer) composer;
        ((Number) integer).intValue();
        int flags = ComposeUpdater.updateChangedFlags(this.changed | 1);
        SettingsScreenKt.maintenanceScreen(mode, leading, center, trailing, composer2, flags);
        return Unit.INSTANCE;
    }

    /**
     * Mode comes first and changed comes last here, which differs from the order the fields are
     * declared in.
     */
    public BottomBar(int i, Function0 function0, Function0 function02, Function0 function03, int changed) {
        this.mode = i;
        this.leading = function0;
        this.center = function02;
        this.trailing = function03;
        this.changed = changed;
    }
}
