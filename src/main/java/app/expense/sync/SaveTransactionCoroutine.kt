/*
 * Builds an UpdateClaimItemAmount operation for one claim item, carrying the claim and item
 * versions, the new expense date and the description. It then runs that operation as one Room
 * transaction on the repository's database and returns whatever the operation yields.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.ClaimEntity
import app.expense.ClaimItemEntity
import app.expense.UpdateClaimItemAmount

class SaveTransactionCoroutine(
    private val viewModel: AssistantViewModel,
    private val item: ClaimEntity,
    private val detail: ClaimItemEntity,
    private val timestamp: Long,
    private val note: String,
) {
    suspend operator fun invoke(): Any? {
        val claimId = item.claimId
        val expenseRepository = viewModel.expenseRepository
        // A new id is drawn on every invocation, so calling this twice issues two separate
        // operations.
        val operationId = expenseRepository.newUuid()
        val updateClaimItemAmount = UpdateClaimItemAmount(
            repo = expenseRepository,
            operationId = operationId,
            claimId = claimId,
            claimVersion = item.version,
            detailVersion = detail.version,
            expenseId = detail.expenseId,
            updatedExpenseDate = timestamp,
            description = note,
        )
        return expenseRepository.database.withTransaction(updateClaimItemAmount)
    }
}
