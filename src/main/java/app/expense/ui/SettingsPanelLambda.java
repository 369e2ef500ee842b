/*
 * Stores every argument of a settings panel composable and, when run with a composer, calls
 * ResultUnwrapper.settingsPanel again with those stored values. Only the composer comes from the
 * caller; title, subtitle, enabled, handler, modifier and selected stay fixed for the lambda's
 * life.
 */
package app.expense.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUpdater;

public final class SettingsPanelLambda implements Function2 {

    public final boolean enabled;

    /**
     * Changed-flags value captured from the original call; bit 1 is forced on before reuse.
     */
    public final int flags;

    public final Function1 onAction;

    public final androidx.compose.ui.Modifier modifier;

    public final boolean selected;

    public final String subtitle;

    public final String title;

    public SettingsPanelLambda(String title, String subtitle, boolean enabled, Function1 onAction, androidx.compose.ui.Modifier modifier, boolean selected, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onAction = onAction;
        this.modifier = modifier;
        this.selected = selected;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Integer) changedObject).intValue();
        // ORing in 1 sets the lowest bit before updateChangedFlags runs; for example, flags 6
        // become 7, while 7 stays 7.
        int updatedFlags = ComposeUpdater.updateChangedFlags(this.flags | 1);
        String subtitle = this.subtitle;
        androidx.compose.ui.Modifier modifier = this.modifier;
        boolean selected = this.selected;
        // The stored arguments are passed straight through, so a second invoke repeats the same
        // call with a new composer.
        ResultUnwrapper.settingsPanel(this.title, subtitle, this.enabled, this.onAction, modifier, selected, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
