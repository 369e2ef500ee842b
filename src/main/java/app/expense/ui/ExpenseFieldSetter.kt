/*
 * Wraps a field and its MutableState as a String callback that forwards each value to
 * InvoiceScreenLambda.putJsonField.
 */
package app.expense.ui

import app.expense2.ExpenseField
import androidx.compose.runtime.MutableState

class ExpenseFieldSetter(
    val field: ExpenseField,
    val state: MutableState<String>,
    val caseIndex: Int,
) : (String) -> Unit {
    override fun invoke(value: String) =
        InvoiceScreenLambda.putJsonField(field, state, value)
}
