package app.compat2;

import Z.P_2;
import app.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.PathInterpolator;

import java.lang.reflect.Field;

/**
 * Static helpers for view accessibility delegates, pane titles and window insets callbacks.
 */
public abstract class ViewAccessibilityHelper {
    /**
     * Cached after the first successful lookup and reused for every view below API 29.
     */
    public static Field sAccessibilityDelegateField;

    /** Keeps the shown state of views that carry a pane title and listens for their changes. */
    public static final FocusHelper sTooltipController = new FocusHelper();

    /**
     * Whether reading the accessibility delegate by reflection has failed.
     */
    public static boolean sAccessibilityDelegateCheckFailed;

    /**
     * Returns the platform delegate set on the view, or null. API 29+ asks CollectionUtils; older
     * versions read the private field by reflection. After one failed lookup or read, every later
     * call returns null without retrying.
     */
    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        if (Build.VERSION.SDK_INT >= 29) {
            return CollectionUtils.getAccessibilityDelegate(view);
        } else if (sAccessibilityDelegateCheckFailed) {
            return null;
        } else {
            if (sAccessibilityDelegateField == null) {
                try {
                    sAccessibilityDelegateField =
                            View.class.getDeclaredField("mAccessibilityDelegate");
                    sAccessibilityDelegateField.setAccessible(true);
                } catch (Throwable t) {
                    // Setting the flag stops later calls from retrying a lookup that has already
                    // failed.
                    sAccessibilityDelegateCheckFailed = true;
                    return null;
                }
            }
            try {
                Object o = sAccessibilityDelegateField.get(view);
                // A null field, or a value that is not a delegate, gives null rather than a cast
                // failure.
                if (o instanceof View.AccessibilityDelegate) {
                    return (View.AccessibilityDelegate) o;
                }
                return null;
            } catch (Throwable t) {
                sAccessibilityDelegateCheckFailed = true;
                return null;
            }
        }
    }

    /**
     * Sends a content change accessibility event if accessibility is enabled.
     *
     * @param view The view whose content changed.
     * @param changeType The type of change that occurred.
     */
    public static void notifyContentChanged(View view, int changeType) {
        AccessibilityManager accessibilityManager =
                (AccessibilityManager) view.getContext().getSystemService(
                        Context.ACCESSIBILITY_SERVICE);
        // Nothing is sent while accessibility is off. The service lookup is assumed to return a
        // manager.
        if (!accessibilityManager.isEnabled()) {
            return;
        }

        // Pane title: from the platform on API 28+, otherwise from the view tag
        CharSequence accessibilityText = Build.VERSION.SDK_INT >= 28
                        ? ViewApi28Helper.getTooltipText(view)
                : view.getTag(R.id.tag_accessibility_pane_title) instanceof CharSequence
                        ? (CharSequence)view.getTag(R.id.tag_accessibility_pane_title) : null;
        // A pane title produces an event only while the view is shown and its window is visible.
        boolean shouldSendEventForLiveRegion = accessibilityText != null && view.isShown()
                && view.getWindowVisibility() == View.VISIBLE;
        // Live regions and visible panes send the event from the view itself. A visible pane title
        // turns it into a window state change that carries the title as text.
        if (view.getAccessibilityLiveRegion() != View.ACCESSIBILITY_LIVE_REGION_NONE
                || shouldSendEventForLiveRegion) {
            AccessibilityEvent e =
                    AccessibilityEvent.obtain(
                            shouldSendEventForLiveRegion
                                    ? AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                                    : AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            e.setContentChangeTypes(changeType);
            if (shouldSendEventForLiveRegion) { // shouldSendEventForLiveRegion implies that
                // accessibilityText is non-null
                e.getText().add(accessibilityText);
                // AUTO importance is raised to YES only when a pane event is sent, and explicit
                // settings are kept.
                if (view.getImportantForAccessibility()
                        == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
                    view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
            }
            view.sendAccessibilityEventUnchecked(e);
        } else if (changeType == AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_DISAPPEARED) {
            // A disappearing pane with no live region and no visible title is still announced. The
            // event is filled by hand and sent through the manager, and its text may be a null
            // title.
            AccessibilityEvent e = AccessibilityEvent.obtain();
            view.onInitializeAccessibilityEvent(e);
            e.setEventType(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            e.setContentChangeTypes(changeType);
            e.setSource(view);
            view.onPopulateAccessibilityEvent(e);
            e.getText().add(Build.VERSION.SDK_INT >= 28
                    ? ViewApi28Helper.getTooltipText(view)
                    : view.getTag(R.id.tag_accessibility_pane_title) instanceof CharSequence
                            ? (CharSequence)view.getTag(R.id.tag_accessibility_pane_title) : null);
            accessibilityManager.sendAccessibilityEvent(e);
        } else if (view.getParent() != null) {
            // In every other case the parent is told about the change. Parents that lack the
            // method throw AbstractMethodError, which is logged and not rethrown.
            try {
                view.getParent().notifySubtreeAccessibilityStateChanged(view, view, changeType);
            } catch (AbstractMethodError e) {
                Log.e(
                        "ViewCompat",
                        view.getParent().getClass().getSimpleName()
                                + " does not fully implement ViewParent",
                        e);
            }
        }
    }

    /**
     * Records the style attributes used to configure a view; only effective on API 29+.
     *
     * @param view The view for which the attributes were recorded
     * @param context The context used to create the styled attributes
     * @param attrsArray The attributes that were queried
     * @param attrs The attribute set used to construct the view
     * @param typedArray The styled attributes that were obtained
     * @param defStyleAttr The default style attribute that was used
     */
    public static void recordStyleAttributes(
            View view,
            Context context,
            int[] attrsArray,
            AttributeSet attrs,
            TypedArray typedArray,
            int defStyleAttr) {
        // Below API 29 this does nothing.
        if (Build.VERSION.SDK_INT >= 29) {
            CollectionUtils.recordStyleAttributes(view, context, attrsArray, attrs, typedArray, defStyleAttr, 0);
        }
    }

    /**
     * Sets the delegate for providing host access to accessibility.
     *
     * @param delegate The compat accessibility delegate.
     */
    public static void setAccessibilityDelegateCompat(
            View view, AuthState delegate) {
        // Clearing the delegate while an AppState is installed puts in an empty AuthState instead
        // of null.
        if (delegate == null && getAccessibilityDelegate(view) instanceof AppState) {
            delegate = new AuthState();
        }
        // Every call, including one that clears the delegate, raises AUTO importance to YES.
        if (view.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        // The platform receives the compat delegate's bridge, not the compat object.
        view.setAccessibilityDelegate(delegate == null ? null : delegate.bridge);
    }

    /**
     * Sets the pane title of a view and tracks the view's shown state while a title is set.
     *
     * @param view The view to set the text on.
     * @param tooltipText The text to set, or null to clear it.
     */
    public static void setTooltipText(View view, CharSequence tooltipText) {
        // API 28+ keeps the pane title in the platform. Older versions keep it in the view tag.
        if (Build.VERSION.SDK_INT >= 28) {
            ViewApi28Helper.setTooltipText(view, tooltipText);
        } else {
            CharSequence oldText = Build.VERSION.SDK_INT >= 28
                    ? ViewApi28Helper.getTooltipText(view)
                    : view.getTag(R.id.tag_accessibility_pane_title) instanceof CharSequence
                            ? (CharSequence)view.getTag(R.id.tag_accessibility_pane_title) : null;
            // TextUtils.equals treats two nulls as equal, so setting an unchanged title neither
            // installs a delegate nor announces anything.
            if (!TextUtils.equals(oldText, tooltipText)) {
                // A compat delegate must be present. An AppState's own authState is reused, a
                // plain platform delegate is wrapped, and a view with no delegate gets a new one.
                View.AccessibilityDelegate previousDelegate = getAccessibilityDelegate(view);
                AuthState compatWrapper =
                        previousDelegate == null
                                ? null
                                : previousDelegate instanceof AppState
                                        ? ((AppState) previousDelegate).authState
                                        : new AuthState(previousDelegate);
                ViewAccessibilityHelper.setAccessibilityDelegateCompat(
                        view,
                        compatWrapper == null ? new AuthState() : compatWrapper);
                // The tag is written before the notification so that notifyContentChanged reads
                // the new title.
                view.setTag(R.id.tag_accessibility_pane_title, tooltipText);
                // Announce the pane title change
                notifyContentChanged(view, AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_TITLE);
            }
        }
        // This runs on every API level. The attach listener is always added, and the layout
        // listener only once the view is attached to a window.
        if (tooltipText != null) {
            sTooltipController.visibilityMap.put(view, view.isShown() && view.getWindowVisibility() == View.VISIBLE);
            view.addOnAttachStateChangeListener(sTooltipController);
            if (view.isAttachedToWindow()) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(sTooltipController);
            }
        } else {
            sTooltipController.visibilityMap.remove(view);
            view.removeOnAttachStateChangeListener(sTooltipController);
            view.getViewTreeObserver().removeOnGlobalLayoutListener(sTooltipController);
        }
    }

    /**
     * Sets or clears the insets animation callback of a view. On API 30+ the platform
     * callback is used, below that an OnApplyWindowInsetsListener drives the animation.
     *
     * @param view     The view to set the callback on
     * @param listener The callback, or null to remove it
     */
    public static void setWindowInsetsListener(
            View view, P_2 listener) {
        // API 30+ uses the platform callback wrapped in WorkflowCondition, and null removes it.
        if (Build.VERSION.SDK_INT >= 30) {
            WorkflowCondition proxyCallback = null;
            if (listener != null) {
                proxyCallback = new WorkflowCondition(listener);
            }
            view.setWindowInsetsAnimationCallback(proxyCallback);
        } else {
            PathInterpolator interpolator =
                    WindowInsetsHelper.interpolatorDecelerate;
            // The proxy always goes into tag_window_insets_animation_callback. The view's own apply
            // listener is replaced or cleared only while tag_on_apply_window_listener
            // holds nothing.
            Object originalOnApplyListener =
                    view.getTag(
                            R.id.tag_on_apply_window_listener);

            if (listener == null) {
                view.setTag(R.id.tag_window_insets_animation_callback, null);
                if (originalOnApplyListener == null) {
                    view.setOnApplyWindowInsetsListener(null);
                }
            } else {
                InsetsListenerWrapper proxyListener = new InsetsListenerWrapper(view, listener);
                view.setTag(R.id.tag_window_insets_animation_callback, proxyListener);
                if (originalOnApplyListener == null) {
                    view.setOnApplyWindowInsetsListener(proxyListener);
                }
            }
        }
    }
}
