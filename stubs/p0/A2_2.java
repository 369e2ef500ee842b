// Adapter: material3 LocalTypography (internal val, public JVM getter) under its R8 name p0.A2_2.a.
package p0;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class A2_2 {
    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();

    private A2_2() {
    }
}
