// Adapter: androidx.compose.ui.text.font.FontFamily.Companion under its R8 name r1.u_2 (field b =
// FontFamily.Default; which family constant the letter was is a guess).
package r1;

import androidx.compose.ui.text.font.FontFamily;

public final class u_2 {
    public static final FontFamily b = FontFamily.Companion.getDefault();

    private u_2() {
    }
}
