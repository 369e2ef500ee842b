/*
 * Runs the repository transaction on the first rule only; an empty list makes first() throw
 * NoSuchElementException.
 */
package app.expense.sync

import app.expense.BusinessRuleEntity
import app.expense.runInTransaction

suspend fun AssistantViewModel.fetchFirstItem(values: List<BusinessRuleEntity>) =
    expenseRepository.runInTransaction(values.first())
