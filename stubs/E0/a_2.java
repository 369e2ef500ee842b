// Adapter: ComposedModifierKt.materializeModifier(composer, modifier) under its R8 name E0.a_2.d, which the
// tree calls with the arguments the other way round.
package E0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class a_2 {
    private a_2() {
    }

    public static Modifier d(Modifier modifier, Composer composer) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
