// Adapter: RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed) under its R8
// name Z.e0_2.b (@PublishedApi internal: callable from Java, not from Kotlin).
package Z;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class e0_2 {
    private e0_2() {
    }

    public static MeasurePolicy b(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
