/*
 * Turns a selection of pool invoices into one new expense and links them to it, with a
 * plain-argument wrapper. A stale or used selection fails the call; otherwise the expense is
 * validated and inserted, each invoice gets the new expense id and a bumped version, and an audit
 * record is written.
 */
package app.expense

import app.expense2.ExpenseTypes
import app.expense2.ExpenseValidator

suspend fun ExpenseRepository.createExpensesFromInvoices(
    userId: String,
    selected: List<InvoiceEntity>,
    expense: ExpenseEntity
): ActionResult {
    checkIdempotency(userId, "invoice.expense.create", null)?.let { return it }
    val invoices = filterAvailableItems(selected) ?: return failureResult("invoice.selection", "发票已变化或已关联费用，请重新选择未使用的发票")
    // Math.addExact throws ArithmeticException on overflow; the total appears only in the audit
    // text, so it may differ from the expense amount.
    val totalInvoice = invoices.map { it.amountCents }.fold(0L, Math::addExact)
    if (expense.amountCents <= 0) return failureResult("expense.amount", "费用金额必须大于 0")
    // The copy always gets a new id, version 1, CNY and AVAILABLE, and drops any invoice number or
    // attachment from the template.
    val newExpense = expense.copy(id = newUuid(), invoiceNumber = null, attachmentUri = null, status = "AVAILABLE", currency = "CNY", version = 1L)
    val rule = dao.getActiveValidationRule() ?: ValidationRuleEntity("active", 5_000_00L, 50_000_00L, true, true, false, 1, false, System.currentTimeMillis())
    // Validate as if the first invoice with an attachment had been attached to the expense
    val candidate = newExpense.copy(attachmentUri = invoices.firstOrNull { it.sourceUri.isNotBlank() }?.sourceUri)
    // The single-expense limit is off, as for a manually created expense.
    val violations = ExpenseValidator.validateExpense(candidate, rule.copy(singleExpenseLimitCents = Long.MAX_VALUE)) + ExpenseTypes.validateExpense(newExpense)
    if (violations.any { it.blocking }) return RejectedResult(violations)
    dao.insertExpense(newExpense)
    invoices.forEach { invoice ->
        dao.updateInvoice(invoice.copy(expenseId = newExpense.id, version = invoice.version + 1L))
    }
    insertRecord(userId, "expense", newExpense.id, "invoice.expense.create", "由 ${invoices.size} 张发票生成${newExpense.category}费用；票面合计 $totalInvoice 分，实际费用 ${newExpense.amountCents} 分；保留原始票据")
    return SuccessResult(newExpense.id, "费用已生成，发票已关联")
}

@JvmName("createExpensesFromInvoicesOf")
suspend fun createExpensesFromInvoices(repository: ExpenseRepository, userId: String, invoices: List<InvoiceEntity>, expense: ExpenseEntity): ActionResult =
    repository.createExpensesFromInvoices(userId, invoices, expense)
