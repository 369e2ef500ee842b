package app.expense.ui

import androidx.compose.runtime.MutableState

/**
 * Binds both states so callers pass only a destination.
 */
class GoFunctionRef(
    private val path: MutableState<*>,
    private val logicalComposable: MutableState<*>,
) : (String) -> Unit {
    // the route table builds one per route with its own number; every number navigates alike.
    constructor(path: MutableState<*>, logicalComposable: MutableState<*>, @Suppress("UNUSED_PARAMETER") kind: Int) : this(path, logicalComposable)

    override fun invoke(destination: String) {
        go(path, logicalComposable, destination)
    }
}
