package Q1;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Adapter for the minified static Q1.e_2.c(int): androidx.core's package-private
 * AccessibilityNodeInfoCompat.getActionSymbolicName(int) (e.g. "ACTION_FOCUS", else
 * "ACTION_UNKNOWN"), reached through the public AccessibilityActionCompat.toString(), which prints
 * that name for an action without a label. Q1.e_2 as a type is AccessibilityNodeInfoCompat itself.
 */
public final class e_2 {
    private static final String PREFIX = "AccessibilityActionCompat: ";

    private e_2() {
    }

    public static String c(int actionId) {
        return new AccessibilityNodeInfoCompat.AccessibilityActionCompat(actionId, null).toString().substring(PREFIX.length());
    }
}
