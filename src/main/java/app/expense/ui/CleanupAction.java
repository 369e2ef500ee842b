/*
 * Groups many teardown callbacks into one s0.D_2, whose a() picks a branch by kind. Kinds 0 to 11
 * have their own branches, and any other value falls to the last one. target and argument change
 * meaning per branch and are cast on every call, so the kind must match what the caller passed in.
 * Most branches remove or unregister something. Kind 2 also tears down a WebView and releases a
 * camera session.
 */
package app.expense.ui;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Field;

import app.invoice.CameraSession;

/** Dispose callbacks of several effects; {@code kind} selects which cleanup runs. */
public final class CleanupAction implements s0.D_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CleanupAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void a() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((androidx.lifecycle.u_2) target).f().f((LifecycleObserver) argument);
                return;
            case 1:
                ((androidx.lifecycle.u_2) target).f().f((LifecycleObserver) argument);
                return;
            // The WebView is read from the state twice, and a null view skips both calls. The
            // camera session in target is released either way.
            case 2:
                s0.I0_2 state = (s0.U_2) argument;
                WebView webView = (WebView) state.getValue();
                if (webView != null) {
                    webView.stopLoading();
                }
                WebView webView2 = (WebView) state.getValue();
                if (webView2 != null) {
                    webView2.destroy();
                }
                ((CameraSession) target).release();
                return;
            // Resets both text states to "".
            case 3:
                ((s0.U_2) target).setValue("");
                ((s0.U_2) argument).setValue("");
                return;
            case 4:
                ((U.I_2) target).a.n((U.F_2) argument);
                return;
            case 5:
                ((U.j0_2) target).j.remove((U.j0_2) argument);
                return;
            case 6:
                // The token comes from whatever session argument's b holds at disposal time. If
                // that state is null by then, nothing is removed.
                U.j0_2 tracker = (U.j0_2) target;
                U.b0_2 session = (U.b0_2) ((U.c0_2) argument).b.getValue();
                if (session != null) {
                    U.f0_2 token = session.J;
                    tracker.i.remove(token);
                }
                return;
            case 7:
                ((U.j0_2) target).i.remove((U.f0_2) argument);
                return;
            case 8:
                // t counts the users sharing the view. With t = 2, the first disposal leaves 1 and
                // keeps the listeners; the second reaches 0 and detaches them.
                Z.n0 attachCounter = (Z.n0) target;
                // Detach the view's listeners once the last user is gone.
                if (--attachCounter.t == 0) {
                    Field field = P1.v.a;
                    View view = (View) argument;
                    P1.p_2.g(view, null);
                    P1.v.f(view, null);
                    view.removeOnAttachStateChangeListener(attachCounter.u);
                }
                return;
            case 9:
                ((b0.N_2) target).c.add(argument);
                return;
            // Both unregister calls go through getApplicationContext(), so the callbacks are
            // removed from the application context rather than from target itself.
            case 10:
                ((Context) target).getApplicationContext().unregisterComponentCallbacks((e1.T_2) argument);
                return;
            case 11:
                ((Context) target).getApplicationContext().unregisterComponentCallbacks((e1.U_2) argument);
                return;
            // Any kind above 11, or a negative kind, lands here. A non-null source is wrapped in
            // Y.l_2 and passed to the callback when one is given, and the state is then cleared to
            // null. A second call therefore finds null and does nothing.
            default:
                s0.U_2 mutableState = (s0.U_2) target;
                Y.m_2 source = (Y.m_2) mutableState.getValue();
                if (source != null) {
                    Y.l_2 wrapper = new Y.l_2(source);
                    Y.k_2 callback = (Y.k_2) argument;
                    if (callback != null) {
                        callback.b(wrapper);
                    }
                    mutableState.setValue(null);
                }
                return;
        }
    }
}
