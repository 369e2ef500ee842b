package app.expense.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws the captured image as header content. Mode 0 differs from the rest; mode 1 and all other
 * values render identically.
 */
public final class HeaderContent implements Function2 {

    public final int mode;

    public final R0.f_2 image;

    public HeaderContent(R0.f_2 image, int mode) {
        this.mode = mode;
        this.image = image;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                s0.o_2 composer = (s0.o_2) obj;
                // If the low two bits of the flags equal 2 and composer.y() returns true, only
                // composer.M() runs and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    // Mode 0 passes no modifier, a color of 0L, and flag values 48 and 12.
                    p0.g0_2.a(image, null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            case 1:
                s0.o_2 composer2 = (s0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.y()) {
                    composer2.M();
                } else {
                    // The modifier is built from E0.l_2.a with the value 20. The color is field s
                    // of the p0.L_2 read from the composer.
                    E0.o_2 modifier = androidx.compose.foundation.layout.c_2.g(E0.l_2.a, 20);
                    long color = ((p0.L_2) composer2.k(p0.N_2.a)).s;
                    p0.g0_2.a(image, null, modifier, color, composer2, 432, 0);
                }
                return Unit.INSTANCE;
            default:
                s0.o_2 composer3 = (s0.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.y()) {
                    composer3.M();
                } else {
                    E0.o_2 modifier2 = androidx.compose.foundation.layout.c_2.g(E0.l_2.a, 20);
                    long color2 = ((p0.L_2) composer3.k(p0.N_2.a)).s;
                    p0.g0_2.a(image, null, modifier2, color2, composer3, 432, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
