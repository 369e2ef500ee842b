// Adapter: ComposableLambdaKt.rememberComposableLambda(key, tracked = true, block, composer, 0) under its
// R8 name A0.i_2.b(key, block, composer).
package A0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class i_2 {
    private i_2() {
    }

    public static ComposableLambda b(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
