/*
 * Sends an admin's pending configuration proposal to the server and, on success, resets local
 * state and shows a confirmation message. The class wraps that call as a parameterless suspend
 * task.
 */
package app.expense.sync

import app.expense.SuccessResult
import app.expense3.PermissionUtils
import org.json.JSONObject

suspend fun AssistantViewModel.applyEnterpriseConfig() {
    val current = stateHolder.value
    // Refuses to apply unless cloud is active, the user has an admin role and the current draft
    // identity still equals pendingText. This stops a proposal built for another identity from
    // being sent.
    if (!current.cloudActive || !PermissionUtils.isAdminRole(current) || currentDraftIdentity() != pendingText) {
        throw IllegalArgumentException("身份或空间已变化，请重新生成方案")
    }
    val proposal = current.configurationProposal ?: throw IllegalStateException("请先生成方案")
    val request = JSONObject()
        .put("version", proposal.getLong("version"))
        .put("operations", proposal.getJSONArray("operations"))
        .put("confirmed", true)
    val result = runRemoteOperation(
        "applyEnterpriseConfig",
        request,
        @Suppress("UNCHECKED_CAST") (NetworkRequiredJob(1, null) as suspend () -> app.expense.ActionResult)
    )
    applyResult(result, null)
    if (result is SuccessResult) {
        // The message is set after resetState, so the reset cannot clear it.
        resetState()
        stateHolder.value = stateHolder.value.copy(
            message = "配置已生效，填单与新提交单据将使用新配置"
        )
    }
}

/** [applyEnterpriseConfig] as the busy task the confirmation dialog starts. */
class ApplyEnterpriseConfig(
    private val viewModel: AssistantViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.applyEnterpriseConfig()
}
