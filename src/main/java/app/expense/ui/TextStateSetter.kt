/*
 * Returns a callback, picked by an integer index, that writes its argument into one shared
 * `MutableState`. Most indices cast the argument to `String` and store it. Indices 13 and 14 store
 * a `MemberRow`. Indices 8 and 9 treat the state as a set of strings and add or remove the
 * argument. A mismatched argument type fails with `ClassCastException` only when the callback
 * runs, and any unlisted index uses the `String` branch.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState

// Index-dispatched setters writing the callback argument into [value]; 8 and 9 toggle membership in a set.
fun TextStateSetter(value: MutableState<Any?>, index: Int): (Any?) -> Unit = when (index) {
    0 -> { v -> val s = v as String; value.value = s }
    1 -> { v -> val s = v as String; value.value = s }
    2 -> { v -> val s = v as String; value.value = s }
    3 -> { v -> val s = v as String; value.value = s }
    4 -> { v -> val s = v as String; value.value = s }
    5 -> { v -> val s = v as String; value.value = s }
    6 -> { v -> val s = v as String; value.value = s }
    7 -> { v -> val s = v as String; value.value = s }
    // The state must already hold a `Set`, not null. A new set is built with the `+` and `-`
    // operators and assigned, so the state value is replaced rather than changed in place. For
    // example, with {"a","b"}, passing "b" gives {"a"} and passing "c" gives {"a","b","c"}.
    8 -> { v -> val s = v as String; value.value = if ((value.value as Set<String>).contains(s)) (value.value as Set<String>) - s else (value.value as Set<String>) + s }
    9 -> { v -> val s = v as String; value.value = if ((value.value as Set<String>).contains(s)) (value.value as Set<String>) - s else (value.value as Set<String>) + s }
    10 -> { v -> val s = v as String; value.value = s }
    11 -> { v -> val s = v as String; value.value = s }
    12 -> { v -> val s = v as String; value.value = s }
    // Stores the whole row object, so any non-`MemberRow` argument, null included, throws at the
    // cast.
    13 -> { v -> val m = v as MemberRow; value.value = m }
    14 -> { v -> val m = v as MemberRow; value.value = m }
    15 -> { v -> val s = v as String; value.value = s }
    16 -> { v -> val s = v as String; value.value = s }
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
    28 -> { v -> val s = v as String; value.value = s }
    else -> { v -> val s = v as String; value.value = s }
}
