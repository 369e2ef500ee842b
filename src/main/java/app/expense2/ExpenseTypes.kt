/*
 * Builds the expense-type catalogue from ExpenseConfig and checks expense records against it.
 * Built-in types carry their configured fields, while legacy types only keep old category names
 * resolvable and have no fields. validateExpense uses findExpenseType to choose its per-field
 * checks, and parseAmountCents turns entered amounts into whole cents.
 */
package app.expense2

import app.expense.ExpenseEntity
import app.expense.config.ExpenseConfig
import java.time.LocalDate

object ExpenseTypes {
    /**
     * Date-typed fields get a fixed hint and all others an empty one. The reference code joins the
     * config version and the field key, so version 3 and key amount give CONTRACT_v3.amount.
     */
    val expenseTypes: List<ExpenseType> = ExpenseConfig.categories.map { category ->
        ExpenseType(category.name, category.description, "\u8d39\u7528\u5b57\u6bb5\u5951\u7ea6 v${ExpenseConfig.version}", category.fields.map { field ->
            ExpenseField(field.key, field.label, field.required, field.options, if (field.type == "Date") "\u5e74-\u6708-\u65e5" else "", "CONTRACT_v${ExpenseConfig.version}.${field.key}")
        })
    }
    val legacyExpenseTypes: List<ExpenseType> = ExpenseConfig.legacyCategories.map { name ->
        ExpenseType(name, "\u5386\u53f2\u8d39\u7528\u7c7b\u578b\uff0c\u4ec5\u7528\u4e8e\u4fdd\u7559\u65e7\u6570\u636e", "\u5386\u53f2\u517c\u5bb9", emptyList())
    }

    /**
     * Both aliases return only the built-in types, never the legacy ones.
     */
    val expenseTypeList: List<ExpenseType> get() = expenseTypes
    val all: List<ExpenseType> get() = expenseTypes

    /** The required field keys of each built-in expense type, by name. */
    val defaultRequiredFields: Map<String, List<String>>
        get() = expenseTypes.associate { type -> type.name to type.fields.filter { it.required }.map { it.key } }

    /**
     * Built-in types are searched first, so a name present in both lists resolves to the built-in
     * type.
     */
    fun findExpenseType(name: String): ExpenseType? = (expenseTypes + legacyExpenseTypes).firstOrNull { it.name == name }

    /**
     * Unparsable text fails through error, and a non-positive amount or one with more than two
     * decimals fails through require. "12.5" has scale 1 and becomes 1250, while "0.001" is
     * rejected. An amount too large for a Long is also reported through error.
     */
    fun parseAmountCents(text: String): Long {
        val amount = text.trim().toBigDecimalOrNull() ?: error("\u8bf7\u8f93\u5165\u6b63\u786e\u91d1\u989d")
        require(amount.scale() <= 2 && amount.signum() > 0) { "\u91d1\u989d\u5fc5\u987b\u5927\u4e8e 0\uff0c\u6700\u591a\u4e24\u4f4d\u5c0f\u6570" }
        return runCatching { amount.movePointRight(2).longValueExact() }.getOrElse { error("\u91d1\u989d\u8d85\u51fa\u5141\u8bb8\u8303\u56f4") }
    }

    /**
     * Issues accumulate, and an unknown category is reported while the remaining checks still run.
     */
    fun validateExpense(expense: ExpenseEntity): List<ValidationIssue> = buildList {
        if (expense.currency != "CNY") add(ValidationIssue("currency.unsupported", "\u5f53\u524d\u62a5\u9500\u7ed3\u7b97\u4ec5\u652f\u6301\u4eba\u6c11\u5e01", blocking = true))
        val type = findExpenseType(expense.category)
        if (type == null) add(ValidationIssue("category.invalid", "\u8bf7\u9009\u62e9\u5185\u7f6e\u8d39\u7528\u7c7b\u578b", blocking = true))
        // If the field JSON cannot be normalized, the issues found so far are returned and no
        // field check runs.
        val fields = runCatching { ExpenseConfig.normalizeFieldAliases(expense.fieldsJson) }.getOrElse {
            add(ValidationIssue("fields.invalid", "\u8d39\u7528\u4fe1\u606f\u683c\u5f0f\u4e0d\u6b63\u786e", blocking = true))
            null
        } ?: return@buildList
        // These checks need a known type, and a legacy type has no fields, so only built-in types
        // are checked per field. One value can raise several issues.
        type?.fields?.forEach { field ->
            val value = fields.optString(field.key).trim()
            if (field.required && value.isBlank()) add(ValidationIssue("field.${field.key}", "\u8bf7\u586b\u5199${field.label}", blocking = true))
            if (value.isNotBlank()) {
                if (field.options.isNotEmpty() && value !in field.options) add(ValidationIssue("field.${field.key}", "\u8bf7\u9009\u62e9\u6709\u6548\u7684${field.label}", blocking = true))
                if (field.key.endsWith("Date") && runCatching<Any> { LocalDate.parse(value) }.isFailure) add(ValidationIssue("field.${field.key}", "${field.label}\u8bf7\u4f7f\u7528 \u5e74-\u6708-\u65e5", blocking = true))
                if (field.key == "headcount" && value.toIntOrNull() == null) add(ValidationIssue("field.${field.key}", "${field.label}\u5fc5\u987b\u4e3a\u6574\u6570", blocking = true))
                if (field.key in ExpenseConfig.numericFields && (value.toBigDecimalOrNull()?.signum() ?: 0) <= 0) add(ValidationIssue("field.${field.key}", "${field.label}\u5fc5\u987b\u5927\u4e8e 0", blocking = true))
            }
        }
        val start = fields.optString("stayStartDate")
        val end = fields.optString("stayEndDate")
        // The dates are compared as strings, which follows date order only for the ISO form. Equal
        // dates count as out of order, and this check runs even if a date failed to parse.
        if (start.isNotBlank() && end.isNotBlank() && end <= start) add(ValidationIssue("stay.order", "\u79bb\u5e97\u65e5\u671f\u5fc5\u987b\u665a\u4e8e\u5165\u4f4f\u65e5\u671f", blocking = true))
    }
}
