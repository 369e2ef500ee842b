/*
 * Captures the arguments of SettingsScreenKt.amountItem: an ImageVector, a cents amount, three
 * strings, an enabled flag and a click callback. The call is replayed when the object is invoked
 * with a Composer and an int. The int is read and discarded. The flags come from the stored
 * changed value with bit 0 set, passed through updateChangedFlags.
 */
package app.expense.ui;

import app.expense3.SettingsScreenKt;
import core.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ModifiedContent implements Function2 {
    /**
     * Holds the ImageVector given to the constructor, which is passed as amountItem's first
     * argument.
     */
    public final ImageVector modifier;

    /**
     * Kept as a long and forwarded unchanged, with no scaling or formatting here.
     */
    public final long amountCents;

    public final String title;

    public final String subtitle;

    public final String currency;

    public final boolean enabled;

    public final Function0 onClick;

    public final int changed;

    public ModifiedContent(final ImageVector strokeStyle, final long amountCents, final String title, final String subtitle, final String currency, final boolean enabled, Function0 onClick, final int changed) {
        this.modifier = strokeStyle;
        this.amountCents = amountCents;
        this.title = title;
        this.subtitle = subtitle;
        this.currency = currency;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(final Object o, final Object o2) {
        int flags;
        final Composer composer;

        composer = (Composer) o;
        ((Number) o2).intValue();
        // A stored changed of 6 becomes 7 (6 | 1) before the update call.
        flags = ComposeUpdater.updateChangedFlags(this.changed | 0x1);
        SettingsScreenKt.amountItem(this.modifier, this.amountCents, this.title, this.subtitle, this.currency, this.enabled, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
