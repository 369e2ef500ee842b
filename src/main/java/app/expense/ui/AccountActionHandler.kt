/*
 * Runs one confirmed account action. When called, it clears the loading flag, then hands a job to
 * the view model's runBusy with a Chinese busy label. The job is chosen by actionId.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.sync.AiConfigUpdateTask
import app.expense.sync.ApplyEnterpriseConfig
import app.expense.sync.AssistantViewModel
import app.expense.sync.ClearKeyJob
import app.expense.sync.LogoutJob
import app.expense.sync.RuleSaver

/**
 * Implements the two-string function type, so it can be used as a confirmation callback. Both
 * arguments are ignored.
 */
class AccountActionHandler(
    private val viewModel: AssistantViewModel,
    private val loadingState: MutableState<Boolean>,
    // Selects which confirmed action this handler runs
    private val actionId: Int
) : (String, String) -> Unit {

    override fun invoke(arg1: String, arg2: String) {
        // Actions 0 and 4 both run LogoutJob. Any id outside 0..4, including negatives, falls to
        // ApplyEnterpriseConfig.
        when (actionId) {
            0 -> {
                // Every branch clears loadingState before the job is handed to runBusy.
                loadingState.value = false
                viewModel.runBusy(LogoutJob(viewModel, null), "正在退出账号")
            }
            1 -> {
                loadingState.value = false
                // The URL and model are read from the view model's state when the action is
                // confirmed, not when the handler was built.
                val url = viewModel.stateHolder.value.aiService.baseUrl
                val model = viewModel.stateHolder.value.aiService.model
                viewModel.runBusy(AiConfigUpdateTask(viewModel, url, model, false, null, null), "正在由服务端验证并保存企业 AI 配置")
            }
            2 -> {
                loadingState.value = false
                viewModel.runBusy(ClearKeyJob(viewModel, null), "正在清除凭据")
            }
            3 -> {
                loadingState.value = false
                viewModel.runBusy(RuleSaver(viewModel, null), "正在发布规则")
            }
            4 -> {
                loadingState.value = false
                viewModel.runBusy(LogoutJob(viewModel, null), "正在退出账号")
            }
            else -> {
                loadingState.value = false
                viewModel.runBusy(ApplyEnterpriseConfig(viewModel, null), "正在应用配置并校验最新版本")
            }
        }
    }
}
