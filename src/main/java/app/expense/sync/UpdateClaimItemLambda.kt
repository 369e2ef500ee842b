/*
 * Submits an updateClaimItem request for one claim item. The entered amount is parsed to cents and
 * packed into a JSONObject with the claim and item ids, both versions and the reason. It is then
 * passed to AssistantViewModel.runOperation along with a ClaimItemUpdateLambda holding the same
 * values. The returned ActionResult goes to applyResult.
 */
package app.expense.sync

import app.expense.ActionResult
import app.expense.ClaimEntity
import app.expense.ClaimItemEntity
import app.expense2.ExpenseTypes
import org.json.JSONObject

class UpdateClaimItemLambda(
    val `$amountText`: String,
    val `$claim`: ClaimEntity,
    val `$item`: ClaimItemEntity,
    val `$reason`: String,
    val `$repository`: AssistantViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any? = null,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val amountCents = ExpenseTypes.parseAmountCents(`$amountText`)
        // If item.expenseId is null, JSONObject.put removes the key instead of storing null, so
        // the payload then lacks expenseId.
        val payload = JSONObject().put(
            "claimId",
            `$claim`.id
        ).put(
            "expenseId",
            `$item`.expenseId
        ).put(
            "requestedAmountCents",
            amountCents
        ).put(
            "differenceReason",
            `$reason`
        ).put(
            "claimVersion",
            `$claim`.version
        ).put(
            "itemVersion",
            `$item`.version
        )
        val result = `$repository`.runOperation(
            "updateClaimItem",
            payload,
            ClaimItemUpdateLambda(`$repository`, `$claim`, `$item`, amountCents, `$reason`, null)
        )
        // A runOperation result that is not an ActionResult throws ClassCastException before
        // applyResult runs.
        `$repository`.applyResult(
            result as ActionResult,
            null
        )
    }
}
