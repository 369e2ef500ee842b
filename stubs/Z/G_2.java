// Adapter: FlowLayoutKt.FlowRow(modifier, horizontalArrangement, verticalArrangement, maxItemsInEachRow,
// maxLines, overflow, content) with an explicit composer, under its R8 name Z.G_2.a.
package Z;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowRowOverflow;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

public final class G_2 {
    private G_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Modifier modifier, Arrangement.Horizontal horizontal, Arrangement.Vertical vertical, int maxItemsInEachRow,
            int maxLines, FlowRowOverflow overflow, Function3<?, ?, ?, ?> content, Composer composer, int changed, int defaults) {
        // The raw cast accepts any Function3, unlike FlowRow's typed content lambda, so a
        // mismatched one fails only when invoked.
        FlowLayoutKt.FlowRow(modifier, horizontal, vertical, maxItemsInEachRow, maxLines, overflow, (Function3) content, composer, changed, defaults);
    }
}
