/*
 * Packages a call to ComposeRuntimeHelper.back with the visible and history states as a
 * no-argument function object; invoke ignores caseIndex, since every value reaches the else
 * branch.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.FunctionReferenceImpl

class BackNavigationFunction(
    val visibleState: MutableState<Any?>,
    val historyState: MutableState<Any?>,
    val caseIndex: Int,
) : FunctionReferenceImpl(
        0,
        ReimbursementUi::class.java,
        "back",
        "ExpenseApp\$back(Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V",
        0,
    ),
    () -> Any? {

    override fun invoke(): Unit {
        when (caseIndex) {
            else -> ComposeRuntimeHelper.back(visibleState, historyState)
        }
    }
}
