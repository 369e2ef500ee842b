/*
 * Abstract v5 subclass with no members, passed as the arguments class for the ACTION_MOVE_WINDOW
 * entry.
 */
package app.accessibility;

import W2.v5;

public abstract class MoveWindowArguments extends v5 {
}
