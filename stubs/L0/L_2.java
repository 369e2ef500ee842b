// Adapter: androidx.compose.ui.graphics functions under the R8 holder L0.L_2: d = ColorKt.Color(long) (a packed
// colour from ARGB), B = RectHelper_androidKt.toAndroidRect(rect), h() = Path() (an AndroidPath on Android),
// p(a, b) = BlendMode.equals-impl0, which compares the two packed values.
package L0;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectHelper_androidKt;

public final class L_2 {
    private L_2() {
    }

    public static long d(long argb) {
        return ColorKt.Color(argb);
    }

    public static android.graphics.Rect B(Rect rect) {
        return RectHelper_androidKt.toAndroidRect(rect);
    }

    public static AndroidPath h() {
        return (AndroidPath) AndroidPath_androidKt.Path();
    }

    public static boolean p(int a, int b) {
        return a == b;
    }
}
