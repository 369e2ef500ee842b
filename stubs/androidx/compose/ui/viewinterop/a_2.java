// Adapter: AndroidView_androidKt.AndroidView(factory, modifier, update) with an explicit composer, under its R8
// name androidx.compose.ui.viewinterop.a_2.b. The tree passes no default mask; a null modifier or update takes
// the default.
package androidx.compose.ui.viewinterop;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class a_2 {
    private a_2() {
    }

    public static void b(Function1<?, ?> factory, Modifier modifier, Function1<?, ?> update, Composer composer, int changed) {
        int defaults = (modifier == null ? 2 : 0) | (update == null ? 4 : 0);
        AndroidView_androidKt.AndroidView((Function1) factory, modifier, (Function1) update, composer, changed, defaults);
    }
}
