// Adapter: ComposableLambdaKt.rememberComposableLambda(key, tracked = true, block, composer, 0) under its
// R8 name A0.i_2.b(key, block, composer).
package A0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class i_2 {
    private i_2() {
    }

    /** Typed as the slot it fills: a ComposableLambda is a composable function of any arity. */
    @SuppressWarnings("unchecked")
    public static <T> T b(int key, Object block, Composer composer) {
        return (T) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
