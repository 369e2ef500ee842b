/*
 * A zero-argument callback that writes a constant, chosen by its index, into a Compose state. One
 * class serves many reset actions this way. The state is typed Any?, so nothing checks that the
 * written value matches what readers of that state expect.
 */
package app.expense.sync

import androidx.compose.runtime.MutableState
import app.expense.mascot.MascotFace

// Resets a Compose state to a fixed value; the index selects which reset is performed.
class ResetStateAction(
    private val state: MutableState<Any?>,
    private val __fieldIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        // Any index outside 0–28 falls to the else branch and writes true, the same as index 28.
        when (__fieldIndex) {
            0 -> state.value = true
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = null
            4 -> state.value = null
            5 -> state.value = null
            6 -> state.value = false
            // Indexes 7, 14 and 15 go through updateState rather than assigning directly.
            7 -> updateState(state, false)
            8 -> state.value = false
            9 -> state.value = false
            10 -> state.value = false
            11 -> state.value = false
            // Index 12 picks one of four faces at random on each call, so repeated calls can write
            // different values.
            12 -> state.value = listOf(
                MascotFace.HAPPY,
                MascotFace.WINK,
                MascotFace.CAT,
                MascotFace.TALK,
            ).random()
            13 -> state.value = false
            14 -> updateState(state, true)
            15 -> updateState(state, true)
            16 -> state.value = true
            17 -> state.value = true
            18 -> state.value = false
            19 -> state.value = true
            20 -> state.value = null
            21 -> state.value = true
            22 -> state.value = false
            23 -> state.value = false
            24 -> state.value = null
            25 -> state.value = null
            26 -> state.value = null
            27 -> state.value = null
            28 -> state.value = true
            else -> state.value = true
        }
    }
}
