/*
 * Writes the value it receives into a shared s0.U_2 state through its value property. caseId only
 * chooses which cast is applied first: case 26 casts to DocumentFilter, and every other case,
 * including unknown ids, casts to String. A value of the wrong type throws ClassCastException
 * before anything is assigned, so the state keeps its old value. Each instance is bound to one
 * state and one case for its lifetime.
 */
package app.expense.ui

class TextValueSetter(
    val state: s0.U_2,
    val caseId: Int,
) : (Any?) -> Unit {
    /**
     * Always returns Unit. The only lasting effect is the assignment to state.value.
     */
    override fun invoke(p1: Any?): Unit {
        val input = p1
        val unit = kotlin.Unit
        when (caseId) {
            0 -> {
        // Cases 0 to 25, 27, 28 and the else branch all do this same String cast and assignment.
        state.value = input as String
        return unit
            }
            1 -> {
        state.value = input as String
        return unit
            }
            2 -> {
        state.value = input as String
        return unit
            }
            3 -> {
        state.value = input as String
        return unit
            }
            4 -> {
        state.value = input as String
        return unit
            }
            5 -> {
        state.value = input as String
        return unit
            }
            6 -> {
        state.value = input as String
        return unit
            }
            7 -> {
        state.value = input as String
        return unit
            }
            8 -> {
        state.value = input as String
        return unit
            }
            9 -> {
        state.value = input as String
        return unit
            }
            10 -> {
        state.value = input as String
        return unit
            }
            11 -> {
        state.value = input as String
        return unit
            }
            12 -> {
        state.value = input as String
        return unit
            }
            13 -> {
        state.value = input as String
        return unit
            }
            14 -> {
        state.value = input as String
        return unit
            }
            15 -> {
        state.value = input as String
        return unit
            }
            16 -> {
        state.value = input as String
        return unit
            }
            17 -> {
        state.value = input as String
        return unit
            }
            18 -> {
        state.value = input as String
        return unit
            }
            19 -> {
        state.value = input as String
        return unit
            }
            20 -> {
        state.value = input as String
        return unit
            }
            21 -> {
        state.value = input as String
        return unit
            }
            22 -> {
        state.value = input as String
        return unit
            }
            23 -> {
        state.value = input as String
        return unit
            }
            24 -> {
        state.value = input as String
        return unit
            }
            25 -> {
        state.value = input as String
        return unit
            }
            26 -> {
        // This is the only case that stores a DocumentFilter, so the state given to case 26 must
        // hold that type and not text.
        state.value = input as DocumentFilter
        return unit
            }
            27 -> {
        state.value = input as String
        return unit
            }
            28 -> {
        state.value = input as String
        return unit
            }
            else -> {
        // Any caseId outside 0 to 28, such as -1 or 40, still stores a String and does not fail.
        state.value = input as String
        return unit
            }
        }
    }
}
