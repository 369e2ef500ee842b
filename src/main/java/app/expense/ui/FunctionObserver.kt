package app.expense.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as an Observer that equals any other such wrapper of the same function, so
 * removeObserver can match the instance that was added.
 */
internal class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) { function.invoke(t) }
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }
    /**
     * Must match equals, which compares only the delegate.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
