/*
 * Callback object with two String parameters that ignores both, clears pendingState, then hands a
 * rule toggle or delete to viewModel.runBusy along with a progress label.
 */
package app.expense.ui

import app.expense.sync.AssistantViewModel
import app.expense.BusinessRuleEntity
import androidx.compose.runtime.MutableState

class RuleActionHandler(
    val viewModel: AssistantViewModel,
    val row: BusinessRuleEntity,
    val pendingState: MutableState<String?>,
    val mode: Int
) : (String, String) -> Unit {

    // Mode 0 toggles the rule, any other mode deletes it.
    override fun invoke(first: String, second: String) {
        when (mode) {
            0 -> {
                // pendingState is reset before the work is queued, in both branches.
                pendingState.value = null
                viewModel.runBusy({ viewModel.toggleRule(row) }, UpdatingRuleStatus)
            }
            else -> {
                pendingState.value = null
                viewModel.runBusy({ viewModel.deleteRule(row) }, DeletingRuleAndWritingAudit)
            }
        }
    }

    companion object {
        /**
         * These strings are passed to runBusy as the label for the running operation.
         */
        private const val UpdatingRuleStatus: String = "正在更新规则状态"
        private const val DeletingRuleAndWritingAudit: String = "正在删除规则并记录审计"
    }
}
