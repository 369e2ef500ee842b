/*
 * Function adapter tied to ArgumentDispatch.INT_ARG_FIRST: every FunctionEquality instance equals
 * every other and shares that instance's hash code, while any other object is unequal.
 */
package app.focus

import kotlin.jvm.internal.FunctionAdapter

class FunctionEquality : FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = ArgumentDispatch.INT_ARG_FIRST

    override fun equals(other: Any?): Boolean {
        if (other is FunctionEquality && other is FunctionAdapter) {
            return ArgumentDispatch.INT_ARG_FIRST == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = ArgumentDispatch.INT_ARG_FIRST.hashCode()
}
