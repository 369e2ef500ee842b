// Adapter: androidx.compose.ui.platform.coreshims.ViewCompatShims.setImportantForContentCapture(view, mode)
// under its R8 name h1.g_2.a.
package h1;

import android.view.View;
import androidx.compose.ui.platform.coreshims.ViewCompatShims;

public final class g_2 {
    private g_2() {
    }

    public static void a(View view, int mode) {
        ViewCompatShims.setImportantForContentCapture(view, mode);
    }
}
