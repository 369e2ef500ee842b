// Adapter: androidx.compose.ui.Modifier.Companion (the empty Modifier) under its R8 name E0.l_2.a.
package E0;

import androidx.compose.ui.Modifier;

public final class l_2 {
    public static final Modifier.Companion a = Modifier.Companion;

    private l_2() {
    }
}
