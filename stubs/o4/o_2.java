// Adapter: kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase) under its R8 name o4.o_2.j.
package o4;

import kotlin.text.StringsKt;

public final class o_2 {
    private o_2() {
    }

    public static boolean j(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
