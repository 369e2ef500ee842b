// Adapter: material3 ColorResourceHelper.getColor(context, id) (a package-private object whose method has a
// '-' JVM name) under its R8 name p0.K_2.a.a: the colour resource read with the context's theme, as a
// packed Color.
package p0;

import android.content.Context;
import androidx.compose.ui.graphics.ColorKt;

public final class K_2 {
    public static final K_2 a = new K_2();

    private K_2() {
    }

    public long a(Context context, int id) {
        return ColorKt.Color(context.getResources().getColor(id, context.getTheme()));
    }
}
