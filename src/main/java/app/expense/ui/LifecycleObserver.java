/*
 * A single LifecycleEventObserver that reacts in one of three ways chosen by kind. Kind 0 restarts
 * an update install, kind 1 refreshes a camera-permission flag, and any other kind wires up the
 * back dispatcher. primary and secondary are untyped and cast per kind, so the caller must pair
 * them with the right kind. Events other than the one each branch checks are ignored.
 */
package app.expense.ui;

import android.content.Context;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.smd.aiexpense.MainActivity;

import app.update.UpdateState;
import app.update.UpdateStatus;
import app.update.UpdateViewModel;

public final class LifecycleObserver implements LifecycleEventObserver {
    public final int kind;
    /**
     * The UpdateViewModel for kind 0, the Context for kind 1 and the OnBackPressedDispatcher
     * otherwise.
     */
    public final Object primary;
    /**
     * A MutableState of UpdateState for kind 0, a MutableState of Boolean for kind 1 and the
     * MainActivity otherwise.
     */
    public final Object secondary;

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                // Resume a pending install once the user returns from the permission screen.
                if (event == Lifecycle.Event.ON_RESUME && ((UpdateState) ((MutableState) this.secondary).getValue()).getPhase() == UpdateStatus.AWAITING_PERMISSION) {
                    ((UpdateViewModel) this.primary).installUpdate();
                }
                return;
            case 1:
                // The permission is checked again on every resume, so a change made while paused
                // is picked up. The flag becomes true only when the check returns 0.
                if (event == Lifecycle.Event.ON_RESUME) {
                    ((MutableState) this.secondary).setValue(Boolean.valueOf(W2.H0_2.a((Context) this.primary, "android.permission.CAMERA") == 0));
                }
                return;
            default:
                // Runs only on ON_CREATE: the back dispatcher takes the activity's invoker dispatcher.
                if (event == Lifecycle.Event.ON_CREATE) {
                    OnBackInvokedDispatcher dispatcher = ((MainActivity) this.secondary).getOnBackInvokedDispatcher();
                    OnBackPressedDispatcher backDispatcher = (OnBackPressedDispatcher) this.primary;
                    backDispatcher.setOnBackInvokedDispatcher(dispatcher);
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
