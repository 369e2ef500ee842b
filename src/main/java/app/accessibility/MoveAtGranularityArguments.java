/*
 * Abstract v5 subclass with no members, passed as the arguments class for ids 256 and 512.
 */
package app.accessibility;

import W2.v5;

public abstract class MoveAtGranularityArguments extends v5 {
}
