/*
 * Emits a confirm and a dismiss text button as a composable slot taking a Composer and a changed
 * mask. If the mask's low two bits are 2 and the composer is skipping, it skips to the group end.
 * Otherwise, and only when enabled is true, it builds or reuses two remembered click actions. Each
 * goes to Buttons.textButton with a label from DialogButtonContent. When enabled is false, nothing
 * is emitted.
 */
package app.expense.ui;

import core.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import material.Buttons;
import androidx.compose.runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerKey;
import androidx.compose.runtime.MutableState;

public final class ToggleButton implements Function2 {
    public final boolean enabled;

    public final Function1 onClick;

    public final String label;

    public final MutableState state;

    public ToggleButton(final boolean enabled, final Function1 onClick, final String label, final MutableState state) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.label = label;
        this.state = state;
    }

    @Override // functions.Function2
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer;

        composer = (Composer) o;
        // A mask of 6 (binary 110) gives 6 & 3 = 2, so a skipping composer jumps ahead. A mask of
        // 3 gives 3, which never skips.
        if ((((Number) o2).intValue() & 0x3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (this.enabled) {
            composer.startReplaceGroup(-1384823019);
            // Both changed calls run because | does not short-circuit. The confirm action is
            // rebuilt when onClick or label differ from last time, or when nothing is remembered
            // yet.
            final boolean changedInputs = composer.changed(this.onClick) | composer.changed(this.label);
            Object obj = composer.rememberedValue();
            final Object empty = ComposerEmpty.EMPTY;
            if (changedInputs || obj == empty) {
                // The RouteNavigator built here becomes the confirm button's click action and is
                // kept in the remembered slot.
                obj = RouteNavigatorKt.RouteNavigator(8, this.label, this.onClick);
                composer.updateRememberedValue(obj);
            }
            final Function0 confirmAction = (Function0) obj;
            composer.endReplaceGroup();
            Buttons.textButton(confirmAction, null, false, null, null, null, null, null, null, DialogButtonContent.confirmLabel, composer, 805306368, 510);
            composer.startReplaceGroup(-1384820986);
            Object remembered = composer.rememberedValue();
            // The dismiss action is created only when the slot is empty. It keeps the state
            // captured then and is not rebuilt if state changes later.
            if (remembered == empty) {
                remembered = new ResetStateAction(this.state, 9);
                composer.updateRememberedValue(remembered);
            }
            final Function0 dismissAction = (Function0) remembered;
            composer.endReplaceGroup();
            Buttons.textButton(dismissAction, null, false, null, null, null, null, null, null, DialogButtonContent.dismissLabel, composer, 805306374, 510);
        }
        return Unit.INSTANCE;
    }
}
