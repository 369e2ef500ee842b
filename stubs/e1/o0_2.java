// Adapter: androidx.compose.ui.platform.CompositionLocalsKt under its R8 name e1.o0_2 (field d =
// LocalClipboardManager, the fourth CompositionLocal in its declaration order).
package e1;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.platform.CompositionLocalsKt;

public final class o0_2 {
    public static final ProvidableCompositionLocal<ClipboardManager> d = CompositionLocalsKt.getLocalClipboardManager();

    private o0_2() {
    }
}
