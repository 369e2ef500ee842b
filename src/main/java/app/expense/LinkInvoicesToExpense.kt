/*
 * Links pool invoices to an existing expense, with a plain-argument wrapper. The expense must
 * exist and pass allItemsEditable, and the selection must pass filterAvailableItems, or a failure
 * result returns before any write; each invoice then gets the expense id and a version raised by
 * one.
 */
package app.expense

suspend fun ExpenseRepository.linkInvoicesToExpense(userId: String, expenseId: String, selected: List<InvoiceEntity>): ActionResult {
    checkIdempotency(userId, "invoice.link", expenseId)?.let { return it }
    if (dao.getExpenseById(expenseId) == null || !allItemsEditable(expenseId)) return failureResult("expense.locked", "费用不存在或已提交，请刷新后重试")
    val invoices = filterAvailableItems(selected) ?: return failureResult("invoice.selection", "发票已变化或已关联费用，请重新选择")
    for (invoice in invoices) {
        dao.updateInvoice(invoice.copy(expenseId = expenseId, version = invoice.version + 1L))
    }
    insertRecord(userId, "expense", expenseId, "invoice.link", "从票池关联 ${invoices.size} 张发票")
    return SuccessResult(expenseId, "发票已关联到费用")
}

@JvmName("linkInvoicesToExpenseOf")
suspend fun linkInvoicesToExpense(repository: ExpenseRepository, userId: String, expenseId: String, invoices: List<InvoiceEntity>): ActionResult =
    repository.linkInvoicesToExpense(userId, expenseId, invoices)
