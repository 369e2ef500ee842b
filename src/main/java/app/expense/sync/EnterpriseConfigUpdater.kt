/*
 * Requests an enterprise configuration proposal from the cloud and keeps a conversation history on
 * the view model for follow-up turns. It checks admin access, resets the history when the
 * workspace or kind changes, sends kind, text and history, then stores the returned question and
 * proposal in state.
 */
package app.expense.sync

import app.expense3.PermissionUtils
import org.json.JSONArray
import org.json.JSONObject

internal class EnterpriseConfigUpdater(private val viewModel: AssistantViewModel, private val kind: String, private val text: String) {
    suspend fun update() {
        val state = viewModel.mutableState.value
        val history = viewModel.history
        if (!state.cloudActive || !PermissionUtils.isEnterpriseAdmin(state)) throw IllegalArgumentException("请使用企业管理员账号")
        val workspaceKey = AssistantViewModel.workspaceKey(viewModel)
        // History carries over only while both the workspace key and the configuration kind stay
        // the same.
        if (viewModel.workerKey != workspaceKey || state.configurationKind != kind) history.clear()
        viewModel.workerKey = workspaceKey
        viewModel.mutableState.value = viewModel.mutableState.value.copy(configurationKind = kind, configurationQuestion = "", configurationProposal = null)
        val result = viewModel.callCloud(
            "proposeEnterpriseConfig",
            JSONObject().put("kind", kind).put("text", text).put("history", JSONArray(history))
        ) as JSONObject
        // Re-checked after the suspending call, so a reply for a workspace that was left in the
        // meantime is dropped before history or state change.
        if (AssistantViewModel.workspaceKey(viewModel) != workspaceKey || !viewModel.mutableState.value.cloudActive)
            throw IllegalArgumentException("企业空间已切换，请重新生成")
        history.add(JSONObject().put("role", "user").put("content", text))
        history.add(JSONObject().put("role", "assistant").put("content", JSONObject().put("question", result.optString("question")).put("operations", result.optJSONArray("operations") ?: JSONArray()).toString()))
        // A reply without operations keeps only the question and sets the proposal to null.
        viewModel.mutableState.value = viewModel.mutableState.value.copy(configurationQuestion = result.optString("question"), configurationProposal = if (result.has("operations")) result else null)
    }
}
