// Adapter: material3 under the R8 holder p0.x0_2, each handed on with the tree's composer and flags:
// b = Button, g = OutlinedButton, h = TextButton, e = IconButton, k = MaterialTheme.colorScheme,
// l = MaterialTheme.typography, j = dynamicTonalPalette(context) as its p0.y2_2 tones (internal: callable from
// Java only).
package p0;

import android.content.Context;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.DynamicTonalPaletteKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TonalPalette;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class x0_2 {
    private x0_2() {
    }

    public static void b(Function0<?> onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
            MutableInteractionSource interactionSource, Object content, Composer composer, int changed, int defaults) {
        ButtonKt.Button((Function0) onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource,
                (Function3) content, composer, changed, defaults);
    }

    public static void g(Function0<?> onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
            MutableInteractionSource interactionSource, Object content, Composer composer, int changed, int defaults) {
        ButtonKt.OutlinedButton((Function0) onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
                interactionSource, (Function3) content, composer, changed, defaults);
    }

    public static void h(Function0<?> onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding,
            MutableInteractionSource interactionSource, Object content, Composer composer, int changed, int defaults) {
        ButtonKt.TextButton((Function0) onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
                interactionSource, (Function3) content, composer, changed, defaults);
    }

    public static void e(Function0<?> onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Object content, Composer composer, int changed, int defaults) {
        IconButtonKt.IconButton((Function0) onClick, modifier, enabled, colors, interactionSource, (Function2) content, composer, changed, defaults);
    }

    public static ColorScheme k(Composer composer) {
        return MaterialTheme.INSTANCE.getColorScheme(composer, 0);
    }

    public static Typography l(Composer composer) {
        return MaterialTheme.INSTANCE.getTypography(composer, 0);
    }

    public static y2_2 j(Context context) {
        return new y2_2(DynamicTonalPaletteKt.dynamicTonalPalette(context));
    }
}
