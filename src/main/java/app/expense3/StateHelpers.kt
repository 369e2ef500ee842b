package app.expense3

import androidx.compose.runtime.MutableState

/** Sets a flag state. */
fun setStateFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
