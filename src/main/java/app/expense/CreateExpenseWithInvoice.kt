/*
 * Creates one expense from form input and, when an invoice number is given, a linked invoice row.
 * It validates, rejects duplicate invoice numbers, then writes the expense, the invoice and an
 * audit record in that order.
 */
package app.expense

import app.expense2.ExpenseTypes
import app.expense2.ExpenseValidator
import java.time.Instant
import java.time.ZoneId

suspend fun ExpenseRepository.createExpenseWithInvoice(
    userId: String,
    title: String,
    category: String,
    amountCents: Long,
    occurredAtMillis: Long,
    invoiceNumber: String?,
    vendor: String,
    attachmentUri: String?,
    currency: String,
    note: String
): ActionResult {
    // A non-null result from the idempotency check is returned as is and nothing is written.
    checkIdempotency(userId, "expense.create", null)?.let { return it }
    // The title names the expense in the audit record; the row itself has no title column.
    val expense = ExpenseEntity(
        id = newUuid(),
        category = category.trim(),
        amountCents = amountCents,
        occurredAt = occurredAtMillis,
        invoiceNumber = invoiceNumber?.trim()?.takeIf { it.isNotBlank() },
        merchant = vendor.trim(),
        note = note,
        attachmentUri = attachmentUri,
        fieldsJson = "{}"
    ).copy(currency = currency)
    val rule = dao.getActiveValidationRule() ?: ValidationRuleEntity("active", 5_000_00L, 50_000_00L, true, true, false, 1, false, System.currentTimeMillis())
    // The single-expense limit is lifted by setting it to Long.MAX_VALUE; any blocking issue from
    // either validator rejects the expense.
    val violations = ExpenseValidator.validateExpense(expense, rule.copy(singleExpenseLimitCents = Long.MAX_VALUE)) + ExpenseTypes.validateExpense(expense)
    if (violations.any { it.blocking }) return RejectedResult(violations)
    val invoice = expense.invoiceNumber?.takeIf { it.isNotBlank() }
    if (invoice != null) {
        // Either an existing invoice with this number or an expense with the same number and
        // amount blocks the save before anything is written.
        if (dao.findInvoiceByNumberExcludingId(invoice, "").isNotEmpty() || dao.findExpenseByInvoiceAndAmount(invoice, expense.amountCents) != null) {
            return failureResult("invoice.duplicate", "该发票号码已存在，请在原费用中查看")
        }
    }
    dao.insertExpense(expense)
    if (invoice != null) {
        // The invoice date is the occurrence day in the device's default time zone, in ISO
        // yyyy-MM-dd form.
        val day = Instant.ofEpochMilli(occurredAtMillis).atZone(ZoneId.systemDefault()).toLocalDate().toString()
        dao.insertInvoice(
            InvoiceEntity(
                expenseId = expense.id,
                number = invoice,
                seller = expense.merchant,
                amountCents = amountCents,
                date = day,
                sourceUri = attachmentUri ?: ""
            )
        )
    }
    val details = buildString {
        append("创建")
        append(title.trim())
        append("费用")
    }
    insertRecord(userId, "expense", expense.id, "expense.create", details)
    return SuccessResult(expense.id, "费用已保存，可继续添加发票和附件")
}
