package app.expense.ui;

import android.content.Context;
import android.window.OnBackInvokedDispatcher;

import com.smd.aiexpense.MainActivity;

import app.update.UpdateState;
import app.update.UpdateStatus;
import app.update.UpdateViewModel;

/**
 * Shared lifecycle observer. Kind 0 watches a pending update, kind 1 refreshes camera access, and
 * other kinds attach the back dispatcher. The types of primary and secondary depend on kind.
 */
public final class LifecycleObserver implements androidx.lifecycle.s_2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    @Override
    public final void d(androidx.lifecycle.u_2 lifecycleOwner, androidx.lifecycle.o_2 event) {
        switch (this.kind) {
            case 0:
                // Resume a pending install once the user returns from the permission screen.
                if (event == androidx.lifecycle.o_2.ON_RESUME && ((UpdateState) ((s0.U_2) this.secondary).getValue()).phase == UpdateStatus.AWAITING_PERMISSION) {
                    ((UpdateViewModel) this.primary).installUpdate();
                }
                return;
            case 1:
                if (event == androidx.lifecycle.o_2.ON_RESUME) {
                    ((s0.U_2) this.secondary).setValue(Boolean.valueOf(W2.H0_2.a((Context) this.primary, "android.permission.CAMERA") == 0));
                }
                return;
            default:
                // Runs only on ON_CREATE. The dispatcher is stored before d is called with the
                // handler's g field.
                if (event == androidx.lifecycle.o_2.ON_CREATE) {
                    OnBackInvokedDispatcher dispatcher = L1.b_2.a((MainActivity) this.secondary);
                    b.y_2 backDispatcher = (b.y_2) this.primary;
                    backDispatcher.e = dispatcher;
                    backDispatcher.d(backDispatcher.g);
                }
                return;
        }
    }

    public LifecycleObserver(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
}
