/*
 * Saves one invoice privately inside a single Room transaction, passing a freshly generated UUID
 * as the first argument, and returns the repository's ActionResult.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.ExpenseRepository
import app.expense.InvoiceEntity
import app.expense.ActionResult
import app.expense.savePrivateInvoice

class SaveInvoiceJob(private val repository: AssistantViewModel, private val invoice: InvoiceEntity) {
    suspend fun run(): ActionResult {
        val userId = ExpenseRepository.newUuid()
        return repository.expenseRepository.database.withTransaction {
            repository.expenseRepository.savePrivateInvoice(userId, invoice)
        }
    }
}
