// Adapter: TextUnitKt.getSp (Int.sp and Double.sp, packed TextUnit longs) under its R8 name X2.i4_2: b(int),
// a(double).
package X2;

import androidx.compose.ui.unit.TextUnitKt;

public final class i4_2 {
    private i4_2() {
    }

    public static long b(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long a(double value) {
        return TextUnitKt.getSp(value);
    }
}
