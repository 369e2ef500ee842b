/*
 * Sends an application state change through the view model's runTransition, with UpdateRecord as
 * the callback, then applies the result. On success it shows a receipt for the application. When
 * the target is "APPROVED" and cloud sync is active, the receipt title and status come from the
 * pending snapshot's "applications" entry with the same id; otherwise they come from the requested
 * target.
 */
package app.expense.sync

import app.expense.ApplicationEntity
import app.expense.SuccessResult
import org.json.JSONObject

internal suspend fun ApplicationTransition(viewModel: AssistantViewModel, application: ApplicationEntity, target: String, comment: String) {
    // The payload carries the record version along with the target and comment.
    val result = viewModel.runTransition("transitionApplication", JSONObject().put("id", application.applicationId).put("target", target).put("comment", comment).put("version", application.version), { UpdateRecord(viewModel, application, target, comment) }
    )
    viewModel.applyResult(result, null)
    if (result is SuccessResult) {
        val state = viewModel.stateHolder.value
        // Only look up the cloud status when an approval happened while cloud sync is active
        val title = if (target == "APPROVED" && viewModel.stateHolder.value.cloudActive) {
            // If the snapshot is null, has no "applications" array, or has no entry with this id,
            // the chain yields null, which is not "SUBMITTED", so the plain status label is used.
            val submitted = viewModel.pendingSnapshot.value?.optJSONArray("applications")?.let { array -> (0 until array.length()).map { array.getJSONObject(it) }.firstOrNull { item -> item.optString("id") == application.applicationId }?.optString("status")
            } == "SUBMITTED"
            if (submitted) "本节点已通过，等待下一节点" else viewModel.statusLabel(target)
        } else viewModel.statusLabel(target)
        // The copy starts from the state captured before the title was worked out and changes only
        // the receipt. The status falls back to target only when the snapshot, the array or the
        // matching entry is missing; an entry without a status gives an empty string.
        viewModel.stateHolder.value = state.copy(
            receipt = UiReceipt(
                amountCents = application.totalCents,
                title = title,
                subtitle = "${application.title} · ${application.number}",
                status = if (viewModel.stateHolder.value.cloudActive) viewModel.pendingSnapshot.value?.optJSONArray("applications")?.let { array -> (0 until array.length()).map { array.getJSONObject(it) }.firstOrNull { item -> item.optString("id") == application.applicationId }?.optString("status")
                } ?: target else target,
                kind = "application",
                id = application.applicationId
            )
        )
    }
}
