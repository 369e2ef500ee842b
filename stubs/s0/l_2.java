// Adapter: Composer.Empty (the marker rememberedValue() returns for an empty slot), R8 field s0.l_2.a.
package s0;

import androidx.compose.runtime.Composer;

public final class l_2 {
    public static final Object a = Composer.Companion.getEmpty();

    private l_2() {
    }
}
