/*
 * Unlinks the given invoice through invoiceUnlinkCoroutine inside one Room transaction, passing a
 * newly generated UUID with the repository.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.ExpenseRepository
import app.expense.InvoiceEntity
import app.expense.invoiceUnlinkCoroutine

internal suspend fun ClaimViewModel.deleteRecordTask(expense: InvoiceEntity) = expenseRepository.database.withTransaction {
    invoiceUnlinkCoroutine(expenseRepository, ExpenseRepository.newUuid(), expense)
}
