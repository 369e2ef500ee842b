/*
 * Parameterless action bound to a MainActivity and selected by kind: 0 opens a fixed web page
 * through a VIEW intent, and any other value finishes the activity. Both paths return Unit.
 */
package app.expense.sync;

import android.content.Intent;
import android.net.Uri;

import W2.G5;
import com.smd.aiexpense.MainActivity;

public final class ActivityAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MainActivity activity;

    public ActivityAction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = T3.n_2.a;
        MainActivity mainActivity = activity;
        switch (kind) {
            case 0: {
                int i = MainActivity.requestCode;
                mainActivity.getClass();
                // If starting the activity fails, for example because no app can handle the
                // intent, the throwable goes to G5.a instead of propagating, so the action still
                // returns Unit.
                try {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://expense-portal.example/expense/index.html")));
                } catch (Throwable th) {
                    G5.a(th);
                }
                return unit;
            }
            default:
                mainActivity.finish();
                return unit;
        }
    }
}
