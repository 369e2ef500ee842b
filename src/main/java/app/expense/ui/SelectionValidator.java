/*
 * Composable content that shows ComposeRuntimeHelper.BottomNavigation only while the current
 * selectionState string is in allowedValues and hidden is false, giving it that string, a
 * large-text flag from the density's font scale, and a remembered InvoiceInputHandler built with
 * mode 3 as its callback.
 */
package app.expense.ui;

import java.util.Set;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Validates selection state and conditionally renders content.
 */
public final class SelectionValidator implements Function2 {

    public final Set allowedValues;

    public final boolean hidden;

    public final androidx.compose.ui.unit.Density density;

    public final MutableState selectionState;

    public final MutableState inputState;

    public SelectionValidator(Set allowedValues, boolean hidden, androidx.compose.ui.unit.Density density, MutableState selectionState,
            MutableState inputState) {
        this.allowedValues = allowedValues;
        this.hidden = hidden;
        this.density = density;
        this.selectionState = selectionState;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String value = (String) selectionState.getValue();
            if (allowedValues.contains(value) && !hidden) {
                String value2 = (String) selectionState.getValue();
                // Font scale strictly above 1.3 counts as large: 1.5 gives true, 1.3 gives false.
                boolean largeText = density.getFontScale() > 1.3f;
                // The replace group brackets the remembered callback so its slot stays tied to
                // this conditional branch; the end call below must match it.
                composer.startReplaceGroup(462212424);
                boolean changed = composer.changed(selectionState) | composer.changed(inputState);
                Object next = composer.rememberedValue();
                // A new handler is built when either state object changed or when rememberedValue
                // returns s0.l_2.a; otherwise the stored one is reused across recompositions.
                if (changed || next == s0.l_2.a) {
                    next = new InvoiceInputHandler(selectionState, inputState, 3);
                    composer.updateRememberedValue(next);
                }
                Function1 callback = (Function1) next;
                composer.endReplaceGroup();
                ComposeRuntimeHelper.BottomNavigation(value2, largeText, callback, composer, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
