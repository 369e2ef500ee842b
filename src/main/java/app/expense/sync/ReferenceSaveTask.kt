/*
 * Links a list of invoices to one expense inside a Room transaction, tagged with a fresh UUID.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.ExpenseRepository
import app.expense.InvoiceEntity
import app.expense.linkInvoicesToExpense

internal suspend fun ClaimViewModel.referenceSaveTask(expenseId: String?, invoices: ArrayList<InvoiceEntity>) = expenseRepository.database.withTransaction {
    // The expenseId must be non-null here. A null throws NullPointerException before any link is
    // written.
    linkInvoicesToExpense(expenseRepository, ExpenseRepository.newUuid(), expenseId!!, invoices)
}
