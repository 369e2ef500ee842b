// Adapter: VectorKt.getDefaultFillType() (the PathFillType value, an int) under its R8 name R0.I_2.a.
package R0;

import androidx.compose.ui.graphics.vector.VectorKt;

public final class I_2 {
    public static final int a = VectorKt.getDefaultFillType();

    private I_2() {
    }
}
