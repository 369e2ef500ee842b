/*
 * Abstract v5 subclass with no members, passed as the arguments class for ids 1024 and 2048.
 */
package app.accessibility;

import W2.v5;

public abstract class MoveHtmlArguments extends v5 {
}
