// Adapter: SemanticsPropertiesKt.setContentDescription(receiver, text) under its R8 name k1.u_2.d.
package k1;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class u_2 {
    private u_2() {
    }

    public static void d(SemanticsPropertyReceiver receiver, String text) {
        SemanticsPropertiesKt.setContentDescription(receiver, text);
    }
}
