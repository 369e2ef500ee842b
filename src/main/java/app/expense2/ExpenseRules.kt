/*
 * Checks configurable business rules against the field values of a claim, expense or invoice.
 * evaluateRules keeps the enabled rules for a scope and category and re-checks each one with
 * validateRule, so a damaged rule becomes a blocking issue and is not applied. Only then does it
 * apply the rule's operator to the field value. Both methods rely on the per-scope field sets and
 * the money-field set defined here.
 */
package app.expense2

import app.expense.BusinessRuleEntity
import app.expense.config.ExpenseConfig
import java.math.BigDecimal

object ExpenseRules {
    /**
     * Despite the name, validateRule uses this as the set of field keys a rule may target in each
     * scope. An EXPENSE rule may also name any field of any built-in expense type.
     */
    val requiredFieldsByForm: Map<String, Set<String>> = mapOf(
        "CLAIM" to setOf("totalCents", "expenseCount", "applicationId", "purpose", "payee"),
        "EXPENSE" to (
            setOf("amountCents", "merchant", "note", "invoiceCount", "attachmentCount") +
                ExpenseTypes.expenseTypes.flatMap { category -> category.fields.map { it.key } }
            ),
        "INVOICE" to setOf("amountCents", "number", "type", "buyer", "buyerTaxNo", "seller", "verificationCode", "sourceUri"),
    )
    /**
     * Only money fields get the extra positivity check under REQUIRED, and only they may be
     * targeted by GTE and LTE rules.
     */
    val moneyFieldKeys: Set<String> = ExpenseConfig.numericFields
    val fieldLabels: Map<String, String> = mapOf(
        "totalCents" to "\u62a5\u9500\u603b\u91d1\u989d",
        "amountCents" to "\u91d1\u989d",
        "expenseCount" to "\u8d39\u7528\u7b14\u6570",
        "invoiceCount" to "\u53d1\u7968\u5f20\u6570",
        "attachmentCount" to "\u9644\u4ef6\u6570\u91cf",
        "applicationId" to "\u4e8b\u524d\u7533\u8bf7",
        "purpose" to "\u4e1a\u52a1\u4e8b\u7531",
        "note" to "\u5907\u6ce8",
        "merchant" to "\u5546\u6237",
        "payee" to "\u6536\u6b3e\u4eba",
        "number" to "\u53d1\u7968\u53f7\u7801",
        "type" to "\u53d1\u7968\u7c7b\u578b",
        "buyer" to "\u8d2d\u4e70\u65b9",
        "buyerTaxNo" to "\u8d2d\u4e70\u65b9\u7a0e\u53f7",
        "seller" to "\u9500\u552e\u65b9",
        "verificationCode" to "\u9a8c\u771f\u72b6\u6001",
        "sourceUri" to "\u53d1\u7968\u539f\u4ef6",
    )

    fun evaluateRules(
        rules: List<BusinessRuleEntity>,
        scope: String,
        fieldValues: Map<String, String>,
        objectLabel: String,
        category: String,
    ): List<ValidationIssue> {
        // Disabled rules, rules of other scopes and rules bound to another category are dropped; a
        // blank rule category matches every category.
        return rules
            .filter { rule ->
                rule.enabled && rule.scope == scope && (rule.category.isBlank() || rule.category == category)
            }
            .mapNotNull { rule ->
                if (validateRule(rule).isNotEmpty()) {
                    // A rule that fails validateRule always blocks, whatever its severity, and its
                    // operator is never run.
                    return@mapNotNull ValidationIssue(
                        code = "rule.invalid.${rule.id}",
                        message = "\u89c4\u5219\u201c${rule.name}\u201d\u914d\u7f6e\u635f\u574f\uff0c\u8bf7\u7ba1\u7406\u5458\u4fee\u590d",
                        blocking = true,
                    )
                }
                // A field absent from fieldValues is treated as an empty string.
                val actualValue = fieldValues[rule.field].orEmpty()
                // Under REQUIRED a money field must also hold a positive number, so "0" or "abc"
                // on amountCents fails. LTE and GTE fail when the actual value is not numeric;
                // rule.value parses safely because validateRule already checked it. Any operator
                // not listed here always fails.
                val passed = when (rule.operator) {
                    "REQUIRED" -> actualValue.isNotBlank() && (rule.field !in moneyFieldKeys || (actualValue.toBigDecimalOrNull()?.signum() ?: 0) > 0)
                    "EQUALS" -> actualValue == rule.value
                    "LTE" -> actualValue.toBigDecimalOrNull()?.let { it <= rule.value.toBigDecimal() } == true
                    "GTE" -> actualValue.toBigDecimalOrNull()?.let { it >= rule.value.toBigDecimal() } == true
                    else -> false
                }
                if (!passed) {
                    // Only severity BLOCK makes the issue blocking.
                    ValidationIssue(
                        code = "rule.${rule.id}",
                        message = "$objectLabel\uff1a${rule.name}",
                        blocking = rule.severity == "BLOCK",
                    )
                } else {
                    null
                }
            }
    }

    /**
     * Collects every problem with a rule instead of stopping at the first; an empty list means
     * evaluateRules may apply the rule.
     */
    fun validateRule(rule: BusinessRuleEntity): List<ValidationIssue> = buildList {
        if (rule.name.isBlank() || rule.name.length > 100) add(ValidationIssue("rule.name", "\u89c4\u5219\u540d\u79f0\u9700\u4e3a 1\u2013100 \u5b57", blocking = true))
        // A scope missing from requiredFieldsByForm gives an empty set, so every field fails the
        // next check.
        val allowedFields = requiredFieldsByForm[rule.scope].orEmpty()
        if (rule.field !in allowedFields) add(ValidationIssue("rule.field", "\u8be5\u5c42\u7ea7\u4e0d\u652f\u6301\u6b64\u6821\u9a8c\u5b57\u6bb5", blocking = true))
        if (rule.operator !in ExpenseConfig.operators) add(ValidationIssue("rule.operator", "\u4e0d\u652f\u6301\u7684\u6821\u9a8c\u65b9\u5f0f", blocking = true))
        // Numeric comparisons need a money field and a value between 0 and 10,000,000,000.
        if (rule.operator in setOf("GTE", "LTE") && (rule.field !in moneyFieldKeys || rule.value.toBigDecimalOrNull()?.let { it < BigDecimal.ZERO || it > BigDecimal("10000000000") } != false)) {
            // A value that does not parse also lands here, because "abc" gives null, which is not
            // false. "-5" gives true, and only an in-range value such as "500" gives false and
            // skips this.
            add(ValidationIssue("rule.value", "\u6570\u503c\u6821\u9a8c\u9700\u8981\u6709\u6548\u3001\u975e\u8d1f\u4e14\u5408\u7406\u7684\u6570\u503c", blocking = true))
        }
        if (rule.operator == "EQUALS" && rule.value.isBlank()) add(ValidationIssue("rule.value", "\u8bf7\u63d0\u4f9b\u76ee\u6807\u503c", blocking = true))
        if (rule.severity !in ExpenseConfig.severities) add(ValidationIssue("rule.severity", "\u4e0d\u652f\u6301\u7684\u63d0\u9192\u7ea7\u522b", blocking = true))
        // The lookup includes legacy types, so a rule may still name a legacy category.
        if (rule.category.isNotBlank() && ExpenseTypes.findExpenseType(rule.category) == null) add(ValidationIssue("rule.category", "\u8d39\u7528\u7c7b\u578b\u4e0d\u5728\u5185\u7f6e\u76ee\u5f55\u5185", blocking = true))
        if (rule.scope == "CLAIM" && rule.category.isNotBlank()) add(ValidationIssue("rule.category", "\u5355\u636e\u7ea7\u89c4\u5219\u4e0d\u80fd\u6309\u5355\u7b14\u8d39\u7528\u7c7b\u578b\u7b5b\u9009", blocking = true))
    }
}
