// Adapter: material3 LocalShapes (internal val, public JVM getter) under its R8 name p0.O1_2.a.
package p0;

import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class O1_2 {
    public static final ProvidableCompositionLocal<Shapes> a = ShapesKt.getLocalShapes();

    private O1_2() {
    }
}
