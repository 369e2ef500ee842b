package app.expense2

/** Enterprise-controlled form and workflow configuration. */
data class EnterpriseConfiguration(
    val version: Long = 1,
    val expenseTypes: List<ConfigExpenseType> = emptyList(),
    val forms: Map<String, List<ConfigField>> = emptyMap(),
    val workflows: Map<String, List<String>> = emptyMap(),
) {
    /** The required field keys of each enabled expense type, by type id. */
    val requiredFields: Map<String, List<String>>
        get() = expenseTypes.filter { it.enabled }.associate { type -> type.id to type.fields.filter { it.enabled && it.required }.map { it.key } }
}
