/*
 * Composable lambda body that passes a fixed label, the stored color and the labelMedium style
 * from the Typography read through p0.A2_2.a to p0.x2.b.
 */
package app.expense.ui;

public final class TextLabel implements kotlin.jvm.functions.Function2 {

    public final long color;

    public TextLabel(long color) {
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // It skips only when the low two change bits equal 2 and the composer allows skipping;
        // otherwise it calls p0.x2.b again with the current typography.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            p0.x2.b("正式渠道", androidx.compose.foundation.layout.b_2.i(E0.l_2.a, 10, 4), this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((androidx.compose.material3.Typography) composer.consume(p0.A2_2.a)).getLabelMedium(), composer, 48, 0, 65528);
        }
        return T3.n_2.a;
    }
}
