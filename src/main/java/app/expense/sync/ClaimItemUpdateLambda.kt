package app.expense.sync

import app.expense.ActionResult
import app.expense.ClaimEntity
import app.expense.ClaimItemEntity

/** The local space's update of one claim item's requested amount: [SaveTransactionCoroutine] under the name its caller uses. */
class ClaimItemUpdateLambda(
    private val viewModel: ClaimViewModel,
    private val claim: ClaimEntity,
    private val item: ClaimItemEntity,
    private val amountCents: Long,
    private val reason: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> ActionResult {
    override suspend fun invoke(): ActionResult =
        SaveTransactionCoroutine(viewModel as AssistantViewModel, claim, item, amountCents, reason).invoke() as ActionResult
}
