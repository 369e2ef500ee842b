/*
 * Exercises the pure expense logic through fixed entities: amount parsing into cents, per-category
 * field checks, business rule evaluation and definition checks, and policy checks for single
 * expenses and claims. Each case builds a default expense or rule, changes one property and
 * compares the list of issue codes, so both the set of codes and their order are part of what is
 * checked.
 */
package app.expense2

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.expense.Action
import app.expense.BusinessRuleEntity
import app.expense.ExpenseEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ExpenseRulesTest {
    /**
     * One day in milliseconds, used to place occurrence dates relative to the fixed clock below.
     */
    private val day = 86_400_000L
    /**
     * A fixed "now" keeps the date checks deterministic instead of depending on the wall clock.
     */
    private val now = 1_750_000_000_000L
    /**
     * The shared policy; its noteRequired, merchantRequired and digitalInvoiceOnly flags are
     * switched through copy in the policy test.
     */
    private val policy = Action("active", 50_000, 100_000, true, false, false, 2, false, 0)

    /**
     * The default is a valid expense: 1 000 cents, one day old, with the location field set and no
     * attachment, so any issue a test sees comes from the one argument it changes.
     */
    private fun expense(category: String = "市内交通", amount: Long = 1_000, fields: String = """{"consumeLocation":"上海"}""", attachment: String? = null) =
        ExpenseEntity("e1", category, "滴滴", amount, now - day, null, "", attachment, "UNSPECIFIED", fields)

    /**
     * Rules default to an enabled, blocking EXPENSE rule for every category, and their id and name
     * derive from the field, so codes read as rule.r-<field>.
     */
    private fun rule(field: String, operator: String, value: String, scope: String = "EXPENSE", severity: String = "BLOCK", category: String = "") =
        BusinessRuleEntity(id = "r-$field", name = "规则$field", scope = scope, field = field, operator = operator, value = value,
            category = category, severity = severity, sourceText = "", source = "test")

    @Test
    fun parsesAmountsIntoCents() {
        // Surrounding whitespace is trimmed, so " 12.5 " yields 1250 cents, and "0.01" yields the
        // smallest amount of 1 cent.
        assertEquals(1250L, ExpenseTypes.parseAmountCents(" 12.5 "))
        assertEquals(1L, ExpenseTypes.parseAmountCents("0.01"))
        // Three decimals and a zero amount raise IllegalArgumentException, while non-numeric text
        // and a value too large for cents raise IllegalStateException.
        assertTrue(runCatching { ExpenseTypes.parseAmountCents("1.234") }.exceptionOrNull() is IllegalArgumentException)
        assertTrue(runCatching { ExpenseTypes.parseAmountCents("0") }.exceptionOrNull() is IllegalArgumentException)
        assertTrue(runCatching { ExpenseTypes.parseAmountCents("十元") }.exceptionOrNull() is IllegalStateException)
        assertTrue(runCatching { ExpenseTypes.parseAmountCents("999999999999999999") }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun validatesExpenseTypeFields() {
        assertEquals(emptyList<ValidationIssue>(), ExpenseTypes.validateExpense(expense()))
        val codes = { e: ExpenseEntity -> ExpenseTypes.validateExpense(e).map { it.code } }
        assertEquals(listOf("category.invalid"), codes(expense(category = "零食")))
        assertEquals(listOf("fields.invalid"), codes(expense(fields = "not json")))
        // required fields, enum options, ISO dates, integers and the stay order
        assertEquals(listOf("field.consumeLocation", "field.airlineCompany", "field.airClass"),
            codes(expense(category = "机票", fields = """{"airClass":"豪华舱","airlineCompany":" "}""")))
        // A malformed ISO date and a missing hotel are both reported; the next case shows that a
        // stay ending on its start day fails with stay.order, so the end must come after the
        // start.
        assertEquals(listOf("field.stayStartDate", "field.hotel"),
            codes(expense(category = "住宿", fields = """{"consumeLocation":"京","stayStartDate":"2025-01-02x","stayEndDate":"2025-01-03"}""")))
        assertEquals(listOf("stay.order"),
            codes(expense(category = "住宿", fields = """{"consumeLocation":"京","hotel":"H","stayStartDate":"2025-01-03","stayEndDate":"2025-01-03"}""")))
        // The head count must be a whole number, so "2.5" is rejected.
        assertEquals(listOf("field.headcount"), codes(expense(category = "餐饮", fields = """{"consumeLocation":"京","headcount":"2.5"}""")))
        // a legacy alias fills the current key
        assertEquals(emptyList<String>(), codes(expense(category = "餐饮", fields = """{"consumeLocation":"京","people":"3"}""")))
        // Only the default currency passes; "USD" gives currency.unsupported.
        assertEquals(listOf("currency.unsupported"), ExpenseTypes.validateExpense(expense().copy(currency = "USD")).map { it.code })
        // legacy categories are found but carry no field rules
        assertEquals(emptyList<String>(), codes(expense(category = "交通", fields = "{}")))
    }

    @Test
    fun evaluatesBusinessRules() {
        // Only the first two rules may fire here: one is disabled, one has INVOICE scope and one
        // is limited to a category other than the evaluated one.
        val rules = listOf(
            rule("amountCents", "LTE", "50000"),
            rule("note", "REQUIRED", "", severity = "WARN"),
            rule("merchant", "EQUALS", "滴滴").copy(enabled = false),
            rule("headcount", "GTE", "2", category = "餐饮"),
            rule("invoiceCount", "GTE", "1", scope = "INVOICE"),
        )
        // 60000 exceeds the LTE bound of 50000, and the absent note fails REQUIRED; the WARN
        // severity makes that issue non-blocking.
        val issues = ExpenseRules.evaluateRules(rules, "EXPENSE", mapOf("amountCents" to "60000", "merchant" to "x", "headcount" to "1"), "费用", "市内交通")
        assertEquals(listOf("rule.r-amountCents" to true, "rule.r-note" to false), issues.map { it.code to it.blocking })
        // The message joins the label passed in with the rule's name.
        assertEquals("费用：规则amountCents", issues.first().message)
        // a money field is only present when positive; a category rule applies to its category
        val meal = ExpenseRules.evaluateRules(listOf(rule("amountCents", "REQUIRED", ""), rule("headcount", "GTE", "2", category = "餐饮")),
            "EXPENSE", mapOf("amountCents" to "0", "headcount" to "1"), "费用", "餐饮")
        // With amountCents "0", REQUIRED fails because zero counts as absent, and the headcount
        // rule applies because the category matches and 1 < 2.
        assertEquals(listOf("rule.r-amountCents", "rule.r-headcount"), meal.map { it.code })
        // a malformed stored rule blocks instead of being evaluated
        val broken = ExpenseRules.evaluateRules(listOf(rule("amountCents", "LTE", "abc")), "EXPENSE", mapOf("amountCents" to "1"), "费用", "")
        // A non-numeric bound yields a blocking rule.invalid.<id> issue rather than a comparison.
        assertEquals(listOf("rule.invalid.r-amountCents" to true), broken.map { it.code to it.blocking })
    }

    @Test
    fun checksRuleDefinitions() {
        // A CLAIM-scoped total rule with a numeric bound and no category is a valid definition.
        assertEquals(emptyList<ValidationIssue>(), ExpenseRules.validateRule(rule("totalCents", "LTE", "100000", scope = "CLAIM")))
        val codes = { r: BusinessRuleEntity -> ExpenseRules.validateRule(r).map { it.code } }
        // merchant is not a field of the CLAIM scope, and an unknown scope knows no field at all.
        assertEquals(listOf("rule.field"), codes(rule("merchant", "REQUIRED", "", scope = "CLAIM")))
        assertEquals(listOf("rule.field"), codes(rule("amountCents", "REQUIRED", "", scope = "UNKNOWN")))
        // Value checks: a numeric operator on a text field, a negative bound, a bound above 10 000
        // 000 000 and a blank EQUALS value are each rejected.
        assertEquals(listOf("rule.value"), codes(rule("note", "GTE", "1")))
        assertEquals(listOf("rule.value"), codes(rule("amountCents", "LTE", "-1")))
        assertEquals(listOf("rule.value"), codes(rule("amountCents", "LTE", "10000000001")))
        assertEquals(listOf("rule.value"), codes(rule("merchant", "EQUALS", " ")))
        // An unknown operator and an unknown severity are both reported, in that order.
        assertEquals(listOf("rule.operator", "rule.severity"), codes(rule("note", "LIKE", "x", severity = "INFO")))
        assertEquals(listOf("rule.category"), codes(rule("amountCents", "LTE", "1", category = "零食")))
        // A category is rejected when it is unknown and also on a CLAIM rule.
        assertEquals(listOf("rule.category"), codes(rule("totalCents", "LTE", "1", scope = "CLAIM", category = "餐饮")))
        // A name of 101 characters is too long.
        assertEquals(listOf("rule.name"), codes(rule("note", "REQUIRED", "").copy(name = "x".repeat(101))))
    }

    @Test
    fun validatesAgainstThePolicy() {
        val codes = { e: ExpenseEntity, p: Action -> ExpenseValidator.validateExpense(e, p, now).map { it.code } }
        assertEquals(emptyList<String>(), codes(expense(), policy))
        // An amount of 100 001 cents both exceeds the limit and calls for an attachment.
        assertEquals(listOf("amount.over_limit", "attachment.required"), codes(expense(amount = 100_001), policy))
        // the attachment threshold is inclusive
        assertEquals(listOf("attachment.required"), codes(expense(amount = 50_000), policy))
        assertEquals(emptyList<String>(), codes(expense(amount = 50_000, attachment = "content://a"), policy))
        assertEquals(listOf("amount.invalid"), codes(expense(amount = 0), policy))
        assertEquals(listOf("note.required", "invoice.type.digital_required"),
            codes(expense(), policy.copy(noteRequired = true, digitalInvoiceOnly = true)))
        assertEquals(listOf("merchant.required"), codes(expense().copy(merchant = " "), policy.copy(merchantRequired = true)))
        // An occurrence one day after the fixed clock is rejected as a future date.
        assertEquals(listOf("date.future"), codes(expense().copy(occurredAt = now + day), policy))

        val claim = { list: List<ExpenseEntity> -> ExpenseValidator.validateClaim(list, policy).map { it.code } }
        // An empty claim reports both the missing items and its invalid total.
        assertEquals(listOf("claim.empty", "claim.total.invalid"), claim(emptyList()))
        assertEquals(listOf("claim.minimum_items"), claim(listOf(expense())))
        // Including an expense whose status is CLAIMED is reported as occupied.
        assertEquals(listOf("expense.occupied"), claim(listOf(expense(), expense().copy(id = "e2", status = "CLAIMED"))))
        assertEquals(emptyList<String>(), claim(listOf(expense(), expense().copy(id = "e2"))))
    }
}
