// Adapter: material3 IconButton (compiled form) under the half-renamed alias widgets.ButtonHost.Button: hands on
// to p0.x0_2.e.
package widgets;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

public final class ButtonHost {
    private ButtonHost() {
    }

    public static void Button(Function0<?> onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Object content, Composer composer, int changed, int defaults) {
        p0.x0_2.e(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults);
    }
}
