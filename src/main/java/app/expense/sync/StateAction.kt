package app.expense.sync

import androidx.compose.runtime.MutableState

/** A click that raises a confirmation flag ([code] names the flag's place: 19 publish rules, 29 change password). */
class StateAction(private val state: MutableState<*>, @Suppress("UNUSED_PARAMETER") code: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = true
    }
}
