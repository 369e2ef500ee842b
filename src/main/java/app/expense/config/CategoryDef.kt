package app.expense.config

/** One expense category of the schema with its fields. */
data class CategoryDef(val name: String, val description: String, val fields: List<FieldDef>)

/** One field of a category: value type Text, Integer, Decimal, Date or Enum. */
data class FieldDef(val key: String, val label: String, val type: String, val required: Boolean, val options: List<String>)
