/*
 * Removes an invoice after an idempotency check keyed on the operator and invoice id, an optional
 * version check and a lock check on its expense. It then deletes the invoice, clears the invoice
 * fields on the linked expense and writes an audit record.
 */
package app.expense

class RemoveInvoiceAction(
    private val repository: ExpenseRepository,
    private val operator: String,
    private val invoiceId: String,
    private val expectedVersion: Long?,
) {
    suspend fun execute(): ActionResult {
        repository.checkIdempotency(operator, "invoice.remove", invoiceId)?.let { return it }
        val dao = repository.dao
        val invoice = dao.getInvoiceById(invoiceId)
            ?: return repository.failureResult("invoice.missing", "发票不存在")
        // A null expectedVersion skips this check; for example, an expected 3 against a stored 4
        // returns a conflict.
        if (expectedVersion != null && invoice.version != expectedVersion) return repository.failureResult("version.conflict", "发票已变化，请重新打开")

        // The lock check runs before the delete, so an invoice on a locked expense stays in place;
        // an invoice with no expenseId skips the check.
        invoice.expenseId?.let { expenseId ->
            if (!repository.allItemsEditable(expenseId)) return repository.failureResult("invoice.locked", "单据已提交，不能移除发票")
        }
        dao.deleteById(invoiceId)
        invoice.expenseId?.let { expenseId ->
            dao.getExpenseById(expenseId)?.let { expense ->
                // Detach the invoice from the expense only if it still points to this invoice
                if (expense.invoiceNumber == invoice.invoiceNumber)
                    // Also raises the expense version by one, for example from 5 to 6.
                    dao.updateExpense(
                        expense.copy(
                            invoiceNumber = null,
                            invoiceType = "UNSPECIFIED",
                            version = expense.version + 1,
                        ),
                    )
            }
        }
        repository.insertRecord(operator, "invoice", invoiceId, "invoice.remove", "移除费用中的发票记录；保留操作审计")
        return SuccessResult(invoiceId, "发票已移除")
    }
}
