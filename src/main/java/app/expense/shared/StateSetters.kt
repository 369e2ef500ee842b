package app.expense.shared

import androidx.compose.runtime.MutableState

/** Small state writes the callbacks share. */
object StateSetters {
    fun setFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
