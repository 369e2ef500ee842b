/*
 * Abstract v5 subclass with no members, passed as the arguments class for the ACTION_SET_PROGRESS
 * entry.
 */
package app.accessibility;

import W2.v5;

public abstract class SetProgressArguments extends v5 {
}
