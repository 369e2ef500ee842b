/*
 * Loads the enterprise AI status from the remote "aiStatus" endpoint and writes it into the view
 * model's state, along with a message for the user.
 */
package app.expense.sync

internal class AiStatusLoader(
    private val viewModel: AssistantViewModel
) {
    suspend operator fun invoke() {
        val response = runCatching {
            viewModel.fetchRemoteJson("aiStatus")
        }.getOrNull()
        // A failed fetch changes only the message and leaves the previous aiService value in
        // place.
        if (response == null) {
            viewModel.stateHolder.value = viewModel.stateHolder.value.copy(
                message = "未能获取企业 AI 状态，请检查网络后重试"
            )
            return
        }
        val status = viewModel.parseAiStatus(response)
        viewModel.stateHolder.value = viewModel.stateHolder.value.copy(
            aiService = status,
            message = if (status.available) "企业 AI 服务可用" else status.reason.ifBlank { "企业 AI 服务当前不可用" }
        )
    }
}
