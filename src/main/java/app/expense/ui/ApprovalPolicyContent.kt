/*
 * Renders one of three views picked by mode. Mode 0 shows the self-review policy as audit rows
 * plus a note, mode 1 puts that same view inside a titled panel, and any other value shows an
 * expense form with type, budget and usage fields. The four MutableState holders are shared by the
 * form fields and the policy-editor launch, so the editor gets the same state objects the form
 * writes into.
 */
package app.expense.ui

import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.expense.sync.AppUiState

class ApprovalPolicyContent(
    private val mode: Int,
    private val viewModel: AppUiState,
    private val expenseType: MutableState<String>,
    private val budget: MutableState<String>,
    private val usage: MutableState<String>,
    private val budgetNote: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        if (mode == 0) {
            val state = viewModel; val policy = state.selfReviewPolicy
            // Any mode string other than "ALLOW_FOR_ROLES" falls into the second label, including
            // values the client does not know.
            AuditRow("当前策略", if (policy.mode == "ALLOW_FOR_ROLES") "允许指定角色" else "禁止")
            // An empty role list shows a placeholder instead of the empty string joinToString
            // would give.
            AuditRow("适用角色", if (policy.roles.isEmpty()) "无" else policy.roles.joinToString(", "))
            AuditRow("适用单据", policy.documentTypes.joinToString { it.label })
            // The source label and the note below both switch on cloudActive, so local and
            // server-backed policies are told apart.
            AuditRow("版本", "第 ${policy.version} 版 · ${if (state.cloudActive) "企业服务端" else "本机体验默认"}")
            Text(
                if (state.cloudActive) "是否允许本人处理仍由服务端按当前身份、策略和对象版本裁决。" else "本机体验账号默认可处理自己的申请和报销；该默认不影响任何企业策略。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // The safe call hides the button whenever cloud is null, and the button is disabled
            // while a request is busy.
            if (state.cloud?.role == "SUPER_ADMIN") Button(
                onClick = { openSelfReviewPolicyEditor(policy, expenseType, budget, usage, budgetNote) },
                enabled = !state.busy,
            ) { Text(AppStrings.selfReview) }
        } else if (mode == 1) {
            Panel("审批自己的单据") {
                // Builds a fresh mode-0 instance and invokes it at once, so both modes share one
                // rendering path.
                ApprovalPolicyContent(0, viewModel, expenseType, budget, usage, budgetNote)()
            }
        } else {
            val label = ExpenseFormatter.label(viewModel, expenseType.value)
            val labels = ExpenseFormatter.labels(viewModel).map { it.second }
            // The dialog works on display labels, while expenseType stores the code that
            // ExpenseFormatter.code maps the chosen label back to.
            ExpenseTypeDialog("费用类型", label, labels) { selected ->
                expenseType.value = ExpenseFormatter.code(viewModel, selected)
            }
            ExpenseAmountField(
                "预算金额（元）", budget.value, { budget.value = it },
                decimal = true, keyboardOptions = amountKeyboardOptions(), supportingText = budgetNote.value,
            )
            ExpenseAmountField("用途", usage.value, { usage.value = it }, placeholder = "例如：9 月杭州客户拜访")
        }
    }
}
