/*
 * Abstract v5 subclass with no members, passed as the arguments class for id 2097152.
 */
package app.accessibility;

import W2.v5;

public abstract class SetSelectionArguments extends v5 {
}
