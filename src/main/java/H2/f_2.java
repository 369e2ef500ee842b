/*
 * Pairs a handler with a looper, keeping only the handler; b is a shared instance built with the
 * main looper.
 */
package H2;

import android.os.Looper;

public final class f_2 {
    public final q3.a_2 a;

    public static final f_2 b = new f_2(new q3.a_2(2), Looper.getMainLooper());

    public f_2(q3.a_2 handler, Looper looper) {
        this.a = handler;
    }
}
