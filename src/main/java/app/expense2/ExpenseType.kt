/*
 * Describes a kind of expense by name, description, reference form and its list of fields.
 */
package app.expense2

data class ExpenseType(val name: String, val description: String, val referenceForm: String, val fields: List<ExpenseField>)
