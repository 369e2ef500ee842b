// Adapter: verticalScroll / rememberScrollState under the half-renamed alias W2.ScrollSupport (scroll,
// rememberState): the same adapter as W2.S5.
package W2;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ScrollSupport {
    private ScrollSupport() {
    }

    public static Modifier scroll(Modifier modifier, ScrollState state) {
        return S5.c(modifier, state);
    }

    public static ScrollState rememberState(Composer composer) {
        return S5.b(composer);
    }
}
