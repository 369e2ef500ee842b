/*
 * Detaches an invoice from its expense and keeps the invoice itself. Before that it checks
 * idempotency, matches the version of the caller's copy and confirms the expense is still
 * editable. The invoice is written first, then the expense's invoice fields are cleared if they
 * still point at it, and a record is appended.
 */
package app.expense

/**
 * 解除费用与发票的关联。
 * 解除关联不删除发票文件。
 * @param invoice 要解除关联的发票。
 * @return 解除结果。
 */
suspend fun unlinkInvoice(
    service: ExpenseRepository,
    tenantId: String,
    invoice: Invoice,
): ActionResult {
    val lockKey = "invoice.unlink"
    service.checkIdempotency(tenantId, lockKey, invoice.invoiceId)?.let { return it }

    val latest = service.dao.getInvoiceById(invoice.invoiceId)
        ?: return ExpenseRepository.failureResult("invoice.missing", "发票不存在")
    // The caller's invoice copy must carry the stored version, so any edit in between means the
    // invoice has to be reopened.
    if (latest.version != invoice.version) return ExpenseRepository.failureResult("version.conflict", "发票已变化，请重新打开")
    // A null expenseId means the invoice is already unlinked and sits in the pool.
    val expenseId = latest.expenseId
        ?: return ExpenseRepository.failureResult("invoice.unlinked", "发票已经在未使用票池中")
    if (!ExpenseRepository.allItemsEditable(service, expenseId)) {
        return ExpenseRepository.failureResult("invoice.locked", "费用已提交，暂不能解除关联")
    }

    val updatedInvoice = latest.copy(expenseId = null, version = latest.version + 1)
    service.dao.updateInvoiceTransaction(updatedInvoice)
    // The expense is cleared only when its invoiceNumber still equals this invoice's, so an
    // expense that now points at another invoice keeps that link.
    service.dao.getExpenseById(expenseId)?.let { expense ->
        if (expense.invoiceNumber == latest.invoiceNumber) {
            service.dao.updateExpenseTransaction(expense.copy(invoiceNumber = null, invoiceType = "UNSPECIFIED", version = expense.version + 1))
        }
    }
    service.insertRecord(tenantId, "invoice", latest.invoiceId, lockKey, "解除费用关联，发票原件和识别记录保留在票池")
    return SuccessResult(latest.invoiceId, "已解除关联，发票可重新使用")
}

/** [unlinkInvoice] under the names the sync callers use. */
suspend fun invoiceUnlinkCoroutine(service: ExpenseRepository, tenantId: String, invoice: InvoiceEntity): ActionResult =
    unlinkInvoice(service, tenantId, invoice)

/**
 * The same unlink as an extension on the repository that receives the call.
 */
suspend fun ExpenseRepository.invoiceUnlink(tenantId: String, invoice: InvoiceEntity): ActionResult =
    unlinkInvoice(this, tenantId, invoice)
