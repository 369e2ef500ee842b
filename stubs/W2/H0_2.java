// Adapter: androidx.core.content.ContextCompat under its R8 name W2.H0_2: a = checkSelfPermission(context,
// permission), b = getMainExecutor(context).
package W2;

import android.content.Context;
import androidx.core.content.ContextCompat;
import java.util.concurrent.Executor;

public final class H0_2 {
    private H0_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static Executor b(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
