/*
 * Checks expenses and claims against the limits and switches in an Action rules object. Each check
 * returns a list of ValidationIssue records, and every issue built here is marked blocking.
 * validateExpense looks at a single expense. validateClaim looks at the selected set of expenses
 * as a whole. The checks do not depend on each other, so one input can produce several issues, and
 * an empty result means it passed.
 */
package app.expense2

import app.expense.Action
import app.expense.ExpenseEntity
import java.time.Instant
import java.time.ZoneId

object ExpenseValidator {
    /**
     * The now parameter defaults to the wall clock but can be fixed, which makes the future-date
     * check repeatable.
     */
    fun validateExpense(expense: ExpenseEntity, rules: Action, now: Long = System.currentTimeMillis()): List<ValidationIssue> = buildList {
        if (expense.amountCents <= 0) add(ValidationIssue("amount.invalid", "费用金额必须大于 0", true))
        if (expense.amountCents > rules.singleExpenseLimitCents) add(ValidationIssue("amount.over_limit", "单笔费用超过当前规则上限", true))
        if (rules.merchantRequired && expense.merchant.isBlank()) add(ValidationIssue("merchant.required", "请填写商户或收款方", true))
        if (expense.category.isBlank()) add(ValidationIssue("category.required", "请选择费用类型", true))
        if (rules.noteRequired && expense.note.isBlank()) add(ValidationIssue("note.required", "请填写用途说明", true))
        // The comparison is exact and case-sensitive, so any value other than "DIGITAL" is
        // flagged.
        if (rules.digitalInvoiceOnly && expense.invoiceType != "DIGITAL") add(ValidationIssue("invoice.type.digital_required", "当前规则仅允许数电发票，请选择数电发票并核对票据", true))

        // Both instants are turned into calendar dates in the device zone, so an expense later
        // today still passes the future-date check.
        val expenseDate = Instant.ofEpochMilli(expense.occurredAt).atZone(ZoneId.systemDefault()).toLocalDate()
        val today = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate()
        if (expenseDate.isAfter(today)) {
            add(ValidationIssue("date.future", "费用日期不能晚于当前日期", true))
        }
        // The >= means an amount exactly at the threshold already needs an attachment.
        if (expense.amountCents >= rules.attachmentThresholdCents && expense.attachmentUri.isNullOrBlank()) {
            add(ValidationIssue("attachment.required", "单笔达到附件阈值时需附票据或附件", true))
        }
    }

    fun validateClaim(expenses: List<ExpenseEntity>, rules: Action): List<ValidationIssue> = buildList {
        if (expenses.isEmpty()) {
            add(ValidationIssue("claim.empty", "至少选择一笔可报销费用", true))
        } else if (expenses.size < rules.minimumClaimItems) {
            add(
                ValidationIssue(
                    "claim.minimum_items",
                    "报销单至少需要 ${rules.minimumClaimItems} 笔费用",
                    true
                )
            )
        }
        // The status must be exactly "AVAILABLE" for every selected expense.
        if (expenses.any { expense -> expense.status != "AVAILABLE" }) add(ValidationIssue("expense.occupied", "所选费用已被其他报销单占用", true))
        // An empty list sums to 0, so it also gets claim.total.invalid as well as claim.empty.
        if (expenses.sumOf { it.amountCents } <= 0) add(ValidationIssue("claim.total.invalid", "报销总额必须大于 0", true))
    }
}
