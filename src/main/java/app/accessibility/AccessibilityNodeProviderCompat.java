/*
 * Bridges framework accessibility queries to an androidx provider. Each call is forwarded to
 * mDelegate: framework nodes going in are wrapped as AccessibilityNodeInfoCompat, compat nodes
 * coming out are unwrapped, and null is passed through.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import java.util.List;

/**
 * Adapts the framework provider to mDelegate, returning the framework node of each AccessibilityNodeInfoCompat the delegate
 * produces.
 */
public final class AccessibilityNodeProviderCompat extends AccessibilityNodeProvider {
    public final androidx.core.view.accessibility.AccessibilityNodeProviderCompat mDelegate;

    public AccessibilityNodeProviderCompat(androidx.core.view.accessibility.AccessibilityNodeProviderCompat delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        // The framework info is wrapped so that the delegate fills in the same underlying node the
        // framework passed.
        this.mDelegate.addExtraDataToAccessibilityNodeInfo(virtualViewId, AccessibilityNodeInfoCompat.wrap(info), extraDataKey, arguments);
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat node = this.mDelegate.createAccessibilityNodeInfo(virtualViewId);
        // A null from the delegate means there is no node for that id, so it is returned as null
        // rather than unwrapped.
        if (node == null) {
            return null;
        }
        return node.unwrap();
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // The delegate is only dereferenced, so a null delegate throws NullPointerException here.
        // The null return reports no matches to the framework.
        this.mDelegate.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        // The focus type (input or accessibility) is passed on to the delegate.
        AccessibilityNodeInfoCompat node = this.mDelegate.findFocus(focus);
        if (node == null) {
            return null;
        }
        return node.unwrap();
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The ids, the Bundle and the boolean result pass through unchanged, since none of them
        // needs wrapping.
        return this.mDelegate.performAction(virtualViewId, action, arguments);
    }
}
