/*
 * Writes a whole invoice list for one expense in a single Room transaction, so an exception rolls
 * back every row. Each run passes a freshly generated UUID as the first argument and returns the
 * repository's ActionResult.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.ExpenseRepository
import app.expense.InvoiceEntity
import app.expense.savePrivateInvoices
import app.expense.ActionResult

class InvoiceListSaveJob(private val repository: AssistantViewModel, private val expenseId: String, private val invoices: ArrayList<InvoiceEntity>) {
    suspend fun run(): ActionResult {
        val userId = ExpenseRepository.newUuid()
        return repository.expenseRepository.database.withTransaction {
            repository.expenseRepository.savePrivateInvoices(userId, expenseId, invoices)
        }
    }
}
