/*
 * Abstract v5 subclass with no members, passed as the arguments class for the
 * ACTION_SCROLL_TO_POSITION entry.
 */
package app.accessibility;

import W2.v5;

public abstract class ScrollToPositionArguments extends v5 {
}
