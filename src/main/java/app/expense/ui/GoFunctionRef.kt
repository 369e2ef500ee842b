package app.expense.ui

import androidx.compose.runtime.MutableState

/**
 * Binds both states so callers pass only a destination.
 */
class GoFunctionRef(
    private val path: MutableState<Int>,
    private val logicalComposable: MutableState<Any>,
) : (String) -> Unit {
    override fun invoke(destination: String) {
        go(path, logicalComposable, destination)
    }
}
