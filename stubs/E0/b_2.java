// Adapter: androidx.compose.ui.Alignment.Companion under its R8 name E0.b_2; the R8 field letters follow the
// declaration order of its fifteen values (J TopStart ... N Center ... S Top, T CenterVertically, U Bottom,
// V Start). Only the letters the app reads.
package E0;

import androidx.compose.ui.Alignment;

public final class b_2 {
    public static final Alignment J = Alignment.Companion.getTopStart();
    public static final Alignment N = Alignment.Companion.getCenter();
    public static final Alignment.Vertical S = Alignment.Companion.getTop();
    public static final Alignment.Vertical T = Alignment.Companion.getCenterVertically();
    public static final Alignment.Vertical U = Alignment.Companion.getBottom();
    public static final Alignment.Horizontal V = Alignment.Companion.getStart();

    private b_2() {
    }
}
