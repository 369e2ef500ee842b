/*
 * Returns a callback, picked by an integer index, that stores its argument into one shared
 * `MutableState`. Most indices cast the argument to `String` and assign it. Index 7 stores a
 * `DisplayOption` constant name, 15 hands a `Float` on to an object already held in the state, and
 * 16 stores a `Boolean`. Casts run only when the callback is invoked, so a wrong argument type
 * throws `ClassCastException` at that point, not when the callback is built. Any index not listed,
 * negatives included, takes the `String` branch.
 */
package app.expense.ui

import app.expense.model.DisplayOption
import x.*
import androidx.compose.runtime.MutableState

// Index-dispatched setters writing the callback argument into [value].
fun StateValueSetter(value: MutableState<Any?>, index: Int): (Any?) -> Unit = when (index) {
    0 -> { v -> val s = v as String; value.value = s }
    1 -> { v -> val s = v as String; value.value = s }
    2 -> { v -> val s = v as String; value.value = s }
    3 -> { v -> val s = v as String; value.value = s }
    4 -> { v -> val s = v as String; value.value = s }
    5 -> { v -> val s = v as String; value.value = s }
    6 -> { v -> val s = v as String; value.value = s }
    // Maps the chosen display label back to the option's constant name.
    7 -> { v -> val s = v as String; value.value = DisplayOption.entries.first { optionLabel(it.name) == s }.name }
    8 -> { v -> val s = v as String; value.value = s }
    9 -> { v -> val s = v as String; value.value = s }
    10 -> { v -> val s = v as String; value.value = s }
    11 -> { v -> val s = v as String; value.value = s }
    12 -> { v -> val s = v as String; value.value = s }
    13 -> { v -> val s = v as String; value.value = s }
    14 -> { v -> val s = v as String; value.value = s }
    // The state is not reassigned here. The float goes to whatever object the state holds, and if
    // the state or `a()` yields null the safe calls skip the call.
    15 -> { v -> val f = v as Float; (value.value as x.k_2?)?.a()?.f(f) }
    // The only branch that stores a `Boolean` instead of a `String`.
    16 -> { v -> val b = v as Boolean; value.value = b }
    17 -> { v -> val s = v as String; value.value = s }
    18 -> { v -> val s = v as String; value.value = s }
    19 -> { v -> val s = v as String; value.value = s }
    20 -> { v -> val s = v as String; value.value = s }
    21 -> { v -> val s = v as String; value.value = s }
    22 -> { v -> val s = v as String; value.value = s }
    23 -> { v -> val s = v as String; value.value = s }
    24 -> { v -> val s = v as String; value.value = s }
    25 -> { v -> val s = v as String; value.value = s }
    26 -> { v -> val s = v as String; value.value = s }
    27 -> { v -> val s = v as String; value.value = s }
    else -> { v -> val s = v as String; value.value = s }
}
