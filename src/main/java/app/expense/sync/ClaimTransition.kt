/*
 * Sends a claim state change with a payment reference through runTransition, with
 * ClaimSubmitCallback as the callback, then applies the result. On success it shows a claim
 * receipt. The "SUBMITTED" title check here depends only on the target being "APPROVED" and does
 * not look at cloudActive. The receipt status still reads the snapshot only while cloud sync is
 * active.
 */
package app.expense.sync

import app.expense.ClaimEntity
import app.expense.SuccessResult
import org.json.JSONObject

internal suspend fun ClaimTransition(viewModel: AssistantViewModel, claim: ClaimEntity, target: String, comment: String, paymentReference: String) {
    // The payload includes paymentReference in addition to id, target, comment and version.
    val result = viewModel.runTransition("transitionClaim", JSONObject()
            .put("id", claim.claimId).put ("target", target).put("comment", comment)
            .put("version", claim.version).put("paymentReference", paymentReference),
        { ClaimSubmitCallback(viewModel, claim, target, comment, paymentReference) }
    )
    viewModel.applyResult(result, null)
    if (result is SuccessResult) {
        val state = viewModel.stateHolder.value
        // Only look up the cloud status when the claim was approved
        val title = if (target == "APPROVED") {
            // A missing snapshot, missing "claims" array or unmatched id gives null here, so the
            // node-passed title is not chosen.
            val submitted = viewModel.pendingSnapshot.value?.optJSONArray("claims")?.let { array ->
                (0 until array.length()).map { array.getJSONObject(it) }.firstOrNull { item -> item.optString("id") == claim.claimId }?.optString("status")
            } == "SUBMITTED"
            if (submitted) "本节点已通过，等待下一节点" else viewModel.statusLabel(target)
        } else viewModel.statusLabel(target)
        viewModel.stateHolder.value = state.copy(
            receipt = UiReceipt(
                amountCents = claim.totalCents,
                title = title,
                subtitle = "${claim.claimTitle} · ${claim.claimNumber}",
                status = if (viewModel.stateHolder.value.cloudActive) viewModel.pendingSnapshot.value?.optJSONArray("claims")?.let { array ->
                    (0 until array.length()).map { array.getJSONObject(it) }.firstOrNull { item -> item.optString("id") == claim.claimId }?.optString("status")
                } ?: target else target,
                kind = "claim",
                id = claim.claimId
            )
        )
    }
}
