/*
 * Handles one typed chat message and ends in one of three results: an opened page, a plain reply,
 * or a pending action that waits for confirmation. The message is logged first, then short
 * navigation commands are matched. Otherwise an action is built locally for analysis or when the
 * assistant is not ready, or requested from the cloud. Replies and analyses are appended as
 * assistant messages. Any other action kind is put in state with a fresh request id and stored as
 * a PENDING message that carries the action as JSON.
 */
package app.expense.sync

import app.expense.ExpenseEntity
import app.receipt.ai.AssistantAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

internal class UserMessageHandler(private val viewModel: AssistantViewModel, private val input: String) {
    suspend fun handle() {
        if (input.isBlank()) throw IllegalArgumentException("请先输入需要办理的事情")
        val state = viewModel.stateFlow.value
        // If an earlier action is still pending, refreshRemote is called with SUPERSEDED before
        // the new message is logged.
        if (viewModel.mutableState.value.pendingAction != null) viewModel.refreshRemote("SUPERSEDED")
        viewModel.appendMessage("USER", input)
        // Short commands that only open a page
        val navigationTarget = when (input.trim()) {
            "票池", "我的发票" -> "invoice_pool"
            "拍发票" -> "camera_invoice"
            "上传发票" -> "upload_invoice"
            "填写申请" -> "new_application"
            "创建费用" -> "new_expense"
            "扫码开票" -> "scan_invoice"
            "规则中心" -> "rules"
            else -> null
        }
        if (navigationTarget != null) {
            // The upload and camera targets fall through to the generic name here, but they get
            // their own reply text below.
            val pageName = when (navigationTarget) {
                "new_expense" -> "记一笔费用"
                "expenses" -> "费用列表"
                "claims" -> "我的单据"
                "approvals" -> "审批工作台"
                "invoice_pool" -> "发票票池"
                "scan_invoice" -> "扫码开票"
                "rules" -> "AI 规则中心"
                "analysis" -> "费用分析"
                "finance" -> "财务付款"
                "applications" -> "申请单"
                "new_application" -> "事前申请"
                "new_claim" -> "新建报销单"
                "settings" -> "设置"
                else -> "你要的页面"
            }
            viewModel.mutableState.value = viewModel.mutableState.value.copy(routeRequest = navigationTarget)
            viewModel.appendMessage("ASSISTANT", if (navigationTarget in listOf("upload_invoice", "camera_invoice")) "上传或拍摄发票，核对票面后可生成费用。" else "已打开$pageName，需要我继续时随时说。", "已打开页面，未写入数据")
            return
        }
        // Analysis and offline replies are built locally; otherwise the request goes to the cloud assistant
        val action = if (input.contains("分析", false) || input.trim() == "本月费用")
            AssistantAction("ANALYZE", "本地费用分析", JSONObject(), AssistantViewModel.analysisReply(state, viewModel))
        else if (!viewModel.isReady(state))
            when {
                // This is an exact match on the untrimmed input. For example, three AVAILABLE
                // expenses give the title 将 3 笔费用生成草稿 with all three ids in the payload.
                setOf("把未报销费用生成草稿", "生成报销草稿").contains(input) -> {
                    val available = state.expenses.filter { it.status == "AVAILABLE" }
                    if (available.isEmpty()) AssistantAction("REPLY", "", JSONObject(), "暂无可报销费用，请先创建费用。")
                    else AssistantAction(
                        "CREATE_CLAIM",
                        "将 ${available.size} 笔费用生成草稿",
                        JSONObject().put("expenseIds", JSONArray(available.map(ExpenseEntity::id))).put("title", "日常费用报销"),
                        "仅包含本次列出的全部未报销费用，确认后生成草稿。"
                    )
                }
                else -> AssistantAction("REPLY", "", JSONObject(), viewModel.aiUnavailableReason(state))
            }
        else withContext(Dispatchers.Default) { AssistantViewModel.request(state, input, viewModel) }
        if (action.kind in listOf("REPLY", "ANALYZE")) {
            // ANALYZE text is rebuilt from the same state snapshot, while REPLY shows the
            // explanation as is.
            val text = if (action.kind == "ANALYZE") AssistantViewModel.analysisReply(state, viewModel) else action.explanation
            viewModel.appendMessage("ASSISTANT", text, "当前业务数据")
        } else {
            // The random id ties the pending action in state to the message stored for it.
            val requestId = UUID.randomUUID().toString()
            viewModel.mutableState.value = viewModel.mutableState.value.copy(pendingAction = action, pendingActionId = requestId)
            val explanation = action.explanation.ifBlank { "请核对下方动作，确认后执行。" }
            // The stored JSON keeps the raw explanation, which may be blank even when the shown
            // text falls back to the default prompt.
            val rawJson = JSONObject().put("state", "PENDING").put("action", JSONObject().put("kind", action.kind).put("title", action.title).put("payload", action.payload).put("explanation", action.explanation)).toString()
            viewModel.expenseRepository.insertMessage(
                "ASSISTANT", explanation, "受控动作提案，尚未执行", AssistantViewModel.workspaceKey(viewModel),
                requestId, rawJson
            )
        }
    }
}
