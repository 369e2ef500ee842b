/*
 * Creates expenses from the invoice list for the given expense inside one Room transaction, with a
 * fresh UUID. If the block throws, all its writes roll back together.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.ExpenseEntity
import app.expense.ExpenseRepository
import app.expense.InvoiceEntity
import app.expense.createExpensesFromInvoices

internal suspend fun ClaimViewModel.listSaveTask(expense: ExpenseEntity, invoices: ArrayList<InvoiceEntity>) = expenseRepository.database.withTransaction {
    createExpensesFromInvoices(expenseRepository, ExpenseRepository.newUuid(), invoices, expense)
}
