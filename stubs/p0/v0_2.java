// Adapter: material3 MaterialTheme(colorScheme, shapes, typography, content) under its R8 name p0.v0_2.a; the
// tree passes every argument and no default mask, so the mask is 0.
package p0;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class v0_2 {
    private v0_2() {
    }

    public static void a(ColorScheme colorScheme, Shapes shapes, Typography typography, Function2<?, ?, ?> content, Composer composer, int changed) {
        MaterialThemeKt.MaterialTheme(colorScheme, shapes, typography, (Function2) content, composer, changed, 0);
    }
}
