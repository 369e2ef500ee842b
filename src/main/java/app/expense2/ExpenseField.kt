/*
 * One configured input field of an expense type, with its contract reference code.
 */
package app.expense2

data class ExpenseField(
    val key: String,
    val label: String,
    val required: Boolean,
    val options: List<String> = emptyList(),
    val hint: String = "",
    val referenceCode: String,
)
