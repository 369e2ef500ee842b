// Adapter: androidx.compose.ui.text.font.FontWeight.Companion under its R8 name r1.l_2 (fields L Normal,
// M Medium, N SemiBold, O Bold: consecutive letters in the companion's declaration order).
package r1;

import androidx.compose.ui.text.font.FontWeight;

public final class l_2 {
    public static final FontWeight L = FontWeight.Companion.getNormal();
    public static final FontWeight M = FontWeight.Companion.getMedium();
    public static final FontWeight N = FontWeight.Companion.getSemiBold();
    public static final FontWeight O = FontWeight.Companion.getBold();

    private l_2() {
    }
}
