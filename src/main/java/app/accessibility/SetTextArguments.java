/*
 * Abstract v5 subclass with no members, passed as the arguments class for id 131072.
 */
package app.accessibility;

import W2.v5;

public abstract class SetTextArguments extends v5 {
}
