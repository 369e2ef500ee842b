// Adapter: androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalStateException(message) (internal:
// callable from Java only) under its R8 name W2.T6.b.
package W2;

import androidx.compose.ui.internal.InlineClassHelperKt;

public final class T6 {
    private T6() {
    }

    public static void b(String message) {
        InlineClassHelperKt.throwIllegalStateException(message);
    }
}
