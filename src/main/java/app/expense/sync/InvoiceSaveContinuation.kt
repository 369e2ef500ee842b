/*
 * Copies the fields of one ExpenseEntity into a single insertExpense call on the view model's
 * expense repository and returns whatever that call returns.
 */
package app.expense.sync

import app.expense.ExpenseEntity
import app.expense.insertExpense

internal class InvoiceSaveContinuation(private val viewModel: AssistantViewModel, private val request: ExpenseEntity) {
    suspend fun invoke(): Any? {
        val repository = viewModel.expenseRepository
        val category = request.category
        val merchant = request.merchant
        val amountCents = request.amountCents
        val note = request.note
        val occurredAt = request.occurredAt
        val invoiceNumber = request.invoiceNumber
        // invoiceSourceId and applicationId are always passed as null, so the new expense is
        // linked to no invoice source or application; only the request's own fields are copied.
        return repository.insertExpense(
            category = category,
            merchant = merchant,
            amountCents = amountCents,
            invoiceSourceId = null,
            note = note,
            applicationId = null,
            occurredAt = occurredAt,
            invoiceNumber = invoiceNumber,
            fieldsJson = request.fieldsJson
        )
    }
}
