/*
 * Saves the given invoice through saveInvoiceAction inside one Room transaction, with a newly
 * generated UUID.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.ExpenseRepository
import app.expense.InvoiceEntity

internal suspend fun ClaimViewModel.clearRecordTask(account: InvoiceEntity) = expenseRepository.database.withTransaction {
    saveInvoiceAction(expenseRepository, ExpenseRepository.newUuid(), account)
}
