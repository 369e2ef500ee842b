package app.expense.sync

import androidx.room.withTransaction
import app.expense.ActionResult
import app.expense.ClaimEntity
import app.expense.ClaimItemEntity
import app.expense.ExpenseRepository
import app.expense.UpdateClaimItemAmount

/** The local space's update of one claim item's requested amount, run in one transaction. */
class ClaimItemUpdateLambda(
    private val viewModel: ClaimViewModel,
    private val claim: ClaimEntity,
    private val item: ClaimItemEntity,
    private val amountCents: Long,
    private val reason: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> ActionResult {
    override suspend fun invoke(): ActionResult = viewModel.expenseRepository.database.withTransaction {
        UpdateClaimItemAmount(viewModel.expenseRepository, ExpenseRepository.newUuid(), claim.claimId, claim.version, item.version, item.expenseId, amountCents, reason).invoke()
    }
}
