package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Adapts the framework provider to mDelegate, returning the field a of each Q1.e_2 the delegate
 * produces.
 */
public final class AccessibilityNodeProviderCompat extends AccessibilityNodeProvider {
    public final A2.k_2 mDelegate;

    public AccessibilityNodeProviderCompat(A2.k_2 delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        this.mDelegate.f(virtualViewId, new Q1.e_2(info), extraDataKey, arguments);
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        Q1.e_2 node = this.mDelegate.k(virtualViewId);
        // A null from mDelegate.k is passed on to the framework as null.
        if (node == null) {
            return null;
        }
        return node.a;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // Always returns null whatever the text. The getClass call still throws if mDelegate is
        // null.
        this.mDelegate.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        // The focus argument is not passed on; mDelegate.p() alone decides the node.
        Q1.e_2 node = this.mDelegate.p();
        if (node == null) {
            return null;
        }
        return node.a;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.mDelegate.x(virtualViewId, action, arguments);
    }
}
