package W2;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Adapter for the minified name W2.v5: androidx.core's AccessibilityViewCommand.CommandArguments,
 * the base of the app.accessibility *Arguments classes.
 */
public abstract class v5 extends AccessibilityViewCommand.CommandArguments {
}
