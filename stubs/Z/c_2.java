// Adapter: foundation-layout functions under the R8 holder Z.c_2: a = Spacer(modifier) with an explicit
// composer (the tree passes no changed flags), i = Modifier.navigationBarsPadding(), g = Modifier.imePadding()
// (i and g are the two window-insets paddings of a bottom action; which inset each one is is a guess).
package Z;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class c_2 {
    private c_2() {
    }

    public static void a(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    public static Modifier i(Modifier modifier) {
        return WindowInsetsPadding_androidKt.navigationBarsPadding(modifier);
    }

    public static Modifier g(Modifier modifier) {
        return WindowInsetsPadding_androidKt.imePadding(modifier);
    }
}
