/*
 * Callable wrapper around ReimbursementUi.back: invoking it passes the two stored states to back,
 * and the superclass arguments name the target as ExpenseApp$back taking two MutableState values.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

/** 对 ExpenseApp 中 back 函数的引用：调用时执行返回。 */
class BackActionHandler(
    val showDialog: MutableState<*>,
    val editingState: MutableState<*>,
    val variant: Int
) : kotlin.jvm.internal.i_2(
    0,
    ReimbursementUi::class.java,
    "back",
    "ExpenseApp\$back(Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V",
    0
), () -> Any? {
    /**
     * Every branch makes the same call with the same two states, so the variant value does not
     * change what runs.
     */
    override fun invoke() {
        when (variant) {
            0 -> ReimbursementUi.back(showDialog, editingState)
            1 -> ReimbursementUi.back(showDialog, editingState)
            2 -> ReimbursementUi.back(showDialog, editingState)
            3 -> ReimbursementUi.back(showDialog, editingState)
            4 -> ReimbursementUi.back(showDialog, editingState)
            else -> ReimbursementUi.back(showDialog, editingState)
        }
    }
}
