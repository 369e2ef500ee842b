// Adapter: androidx.compose.foundation.ScrollKt under its R8 name W2.S5: c(modifier, state) =
// Modifier.verticalScroll(state) with its other parameters at their defaults, b(composer) =
// rememberScrollState() with an explicit composer.
package W2;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class S5 {
    private S5() {
    }

    public static Modifier c(Modifier modifier, ScrollState state) {
        return ScrollKt.verticalScroll(modifier, state, true, null, false);
    }

    public static ScrollState b(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
