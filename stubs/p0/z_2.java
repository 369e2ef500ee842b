// Adapter: material3 Checkbox(checked, (Function1) onCheckedChange, modifier, enabled, colors, interactionSource) under its
// R8 name p0.z_2.a. The tree passes one int (changed): R8 dropped the constant default mask, which leaves
// enabled, colors and interactionSource at their defaults (mask 56).
package p0;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class z_2 {
    private z_2() {
    }

    public static void a(boolean checked, Function1<?, ?> onCheckedChange, Modifier modifier, boolean enabled, CheckboxColors colors,
            MutableInteractionSource interactionSource, Composer composer, int changed) {
        CheckboxKt.Checkbox(checked, (Function1) onCheckedChange, modifier, enabled, colors, interactionSource, composer, changed, 56);
    }
}
