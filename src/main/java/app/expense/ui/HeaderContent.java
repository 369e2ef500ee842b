/*
 * Draws a stored ImageVector as composable content through p0.g0_2.a, with mode choosing the call:
 * mode 0 passes the image with null, null and 0L plus the ints 48 and 12, while mode 1 and every
 * other mode pass a Modifier built by androidx.compose.foundation.layout.c_2.g with 20 and a long
 * color, plus 432 and 0. Each branch skips drawing under the same condition and returns Unit.
 */
package app.expense.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HeaderContent implements Function2 {

    public final int mode;

    /**
     * The only image drawn; the argument right after it is null in every branch.
     */
    public final androidx.compose.ui.graphics.vector.ImageVector image;

    public HeaderContent(androidx.compose.ui.graphics.vector.ImageVector image, int mode) {
        this.mode = mode;
        this.image = image;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // If the low two bits of the flags equal 2 and composer.getSkipping() returns true, only
                // composer.skipToGroupEnd() runs and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    p0.g0_2.a(image, null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.g(E0.l_2.a, 20);
                    // The color is p0.L_2Kt.getS applied to the ColorScheme that composer.consume
                    // returns for p0.N_2.a, so it follows whatever scheme the composition
                    // provides.
                    long color = p0.L_2Kt.getS((androidx.compose.material3.ColorScheme) composer2.consume(p0.N_2.a));
                    p0.g0_2.a(image, null, modifier, color, composer2, 432, 0);
                }
                return Unit.INSTANCE;
            // Same as mode 1: any mode other than 0 draws with the same modifier, color and ints.
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    androidx.compose.ui.Modifier modifier2 = androidx.compose.foundation.layout.c_2.g(E0.l_2.a, 20);
                    long color2 = p0.L_2Kt.getS((androidx.compose.material3.ColorScheme) composer3.consume(p0.N_2.a));
                    p0.g0_2.a(image, null, modifier2, color2, composer3, 432, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
