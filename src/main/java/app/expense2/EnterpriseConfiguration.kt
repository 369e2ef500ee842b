package app.expense2

/** Enterprise-controlled form and workflow configuration. */
data class EnterpriseConfiguration(
    val version: Long = 1,
    val expenseTypes: List<ExpenseType> = emptyList(),
    val forms: Map<String, Any> = emptyMap(),
    val workflows: Map<String, Any> = emptyMap(),
)
