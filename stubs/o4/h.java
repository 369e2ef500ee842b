// Adapter: kotlin.text.StringsKt under the R8 holder o4.h: u = isBlank(text), E(n, text) = take(text, n) (the
// tree passes the count first; the first n characters).
package o4;

import kotlin.text.StringsKt;

public final class h {
    private h() {
    }

    public static boolean u(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String E(int n, String text) {
        return StringsKt.take(text, n);
    }
}
