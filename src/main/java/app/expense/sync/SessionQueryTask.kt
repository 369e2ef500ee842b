/*
 * Toggles the given business rule through toggleRuleAction inside one Room transaction, with a
 * newly generated UUID.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.BusinessRuleEntity
import app.expense.ExpenseRepository
import app.expense.toggleRuleAction

internal suspend fun ClaimViewModel.sessionQueryTask(rule: BusinessRuleEntity) = expenseRepository.database.withTransaction {
    toggleRuleAction(expenseRepository, ExpenseRepository.newUuid(), rule)
}
