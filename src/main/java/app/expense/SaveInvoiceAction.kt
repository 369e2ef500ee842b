/*
 * Saves an invoice after a chain of guards: idempotency, an existing and editable linked expense,
 * and an unchanged version and expense link. It then trims and normalizes the text fields,
 * validates them, and rejects duplicate numbers, both across all invoices and within the same file
 * hash. The checks run on the normalized copy, which is inserted or updated in a write transaction
 * and followed by an audit record. The top-level functions and repository extensions only wrap
 * this action, and savePrivateInvoices hands a list to linkInvoicesToExpense instead.
 */
package app.expense

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import java.util.Locale

class SaveInvoiceAction(
    private val repository: ExpenseRepository,
    private val operator: String,
    private val invoice: InvoiceEntity
) : RepositoryAction {
    override suspend fun invoke(): ActionResult {
        val dao = repository.dao
        repository.checkIdempotency(operator, "invoice.save", invoice.invoiceId)?.let { return it }
        // A null expenseId skips both expense checks, so an unlinked invoice can be saved.
        if (invoice.expenseId != null && dao.getExpenseById(invoice.expenseId) == null) return repository.failureResult("expense.missing", "请先保存费用")
        if (invoice.expenseId != null && !repository.allItemsEditable(invoice.expenseId)) return repository.failureResult("invoice.locked", "单据已提交，不能更改发票")
        val previous = dao.getInvoiceById(invoice.invoiceId)
        // A new invoice has no previous row and skips this check. An existing one must carry the
        // stored version and cannot be moved to another expense through this action.
        if (previous != null && (previous.version != invoice.version || previous.expenseId != invoice.expenseId)) return repository.failureResult("version.conflict", "发票已更新，请重新打开")
        // 文本字段去掉首尾空白、票号统一大写，之后的校验与保存都基于这个副本
        val normalized = invoice.copy(
            invoiceNumber = invoice.invoiceNumber.trim().uppercase(Locale.ROOT),
            invoiceCode = invoice.invoiceCode.trim(),
            seller = invoice.seller.trim(),
            buyer = invoice.buyer.trim()
        )
        val issues = repository.validateInvoice(normalized)
        if (issues.isNotEmpty()) return Rejected(issues)
        // A blank number skips the global check. Yet two invoices from one file that both have
        // blank numbers still match at the file-hash check below.
        if (normalized.invoiceNumber.isNotBlank()) {
            val sameNumber = dao.findInvoiceByNumberExcludingId(normalized.invoiceNumber, normalized.invoiceId)
            if (sameNumber.isNotEmpty()) return repository.failureResult("invoice.duplicate", "该票号已存在，不能重复录入，即使金额不同也不允许")
        }
        if (normalized.fileHash.isNotBlank()) {
            // 同一文件哈希（排除自身）下已有同票号的发票即视为重复添加
            val query = RoomSQLiteQuery.acquire("SELECT * FROM invoices WHERE fileHash = ? AND id != ? AND fileHash != ''", 2)
            query.bindString(1, normalized.fileHash)
            query.bindString(2, normalized.invoiceId)
            val signal = createCancellationSignal()
            // The query result is cast to Iterable, so an empty list lets the save go ahead.
            val sameFile = CoroutinesRoom.execute(dao.db, false, signal, DaoQueryCallable(dao, query, 13)) as Iterable<InvoiceEntity>
            if (sameFile.any { it.invoiceNumber == normalized.invoiceNumber }) return repository.failureResult("invoice.file.duplicate", "这张发票已经添加")
        }
        // 事务外造好终值，事务内只写一行
        val next = previous?.let { normalized.copy(version = it.version + 1) } ?: normalized
        CoroutinesRoom.execute(dao.db, true, InvoiceWriteCallable(dao, next, if (previous == null) 0 else 1))
        // The audit text records the invoice source and verification code taken from the saved
        // copy.
        repository.insertRecord(operator, "invoice", next.invoiceId, "invoice.save", "保存发票；来源：${next.invoiceSource}；验真：${next.verificationCode}")
        return Success(next.invoiceId, "发票已保存")
    }
}

suspend fun saveInvoiceAction(repository: ExpenseRepository, operator: String, invoice: InvoiceEntity): ActionResult =
    SaveInvoiceAction(repository, operator, invoice).invoke()

suspend fun ExpenseRepository.savePrivateInvoice(operator: String, invoice: InvoiceEntity): ActionResult =
    SaveInvoiceAction(this, operator, invoice).invoke()

/** Links pool invoices to an expense ([linkInvoicesToExpense]): the view model's local "linkInvoices". */
suspend fun ExpenseRepository.savePrivateInvoices(operator: String, expenseId: String, invoices: List<InvoiceEntity>): ActionResult =
    linkInvoicesToExpense(operator, expenseId, invoices)
