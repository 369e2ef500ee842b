package app.expense.sync

import androidx.compose.runtime.MutableState

/** A click that raises a confirmation flag ([code] names the flag's place: 19 publish rules, 29 change password). */
class StateAction(private val state: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") code: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
