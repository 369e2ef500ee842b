package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.expense.BusinessRuleEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense3.BusinessRuleCard

// issue 13: the pieces of the rules centre (SettingsScreens.AiRulesCenter, SettingsPage, RulesScreenContent, RulesSheet)

/** The rules centre's body: SettingsPage's lazy list, its arguments in AiRulesCenter's order. */
@Composable
fun ColumnScope.RuleCenterContent(
    ui: AppUiState, editable: Boolean, ruleRequest: MutableState<String>, viewModel: AssistantViewModel?, ask: MutableState<String>,
    selfMode: MutableState<String>, save: MutableState<Boolean>, adjusting: MutableState<BusinessRuleEntity?>,
    toggle: MutableState<BusinessRuleEntity?>, delete: MutableState<BusinessRuleEntity?>, policyScopes: MutableState<Set<String>>,
    policyFields: MutableState<Set<String>>, selfPolicyEditing: MutableState<Boolean>,
) {
    val vm = viewModel ?: return
    SettingsPage(ui, editable, ruleRequest, vm, ask, selfMode, save, adjusting, toggle, delete, policyScopes, policyFields, selfPolicyEditing)(this)
}

/** The rules centre's header action: reload the rules. */
@Composable
fun RuleCenterActions(ui: AppUiState, viewModel: AssistantViewModel?) {
    IconButton(onClick = { viewModel?.refreshRules() }, enabled = !ui.busy) { Icon(Icons.Outlined.Refresh, contentDescription = "刷新规则") }
}

/** The adjustment dialog's body: the rule as it stands and the sentence that changes it. */
@Composable
fun AdjustRuleInput(rule: BusinessRuleEntity, ask: MutableState<String>) {
    BusinessRuleCard(rule)
    OutlinedTextField(ask.value, { ask.value = it }, Modifier.fillMaxWidth().testTag("adjust_rule_input"), label = { Text("希望怎么调整") }, minLines = 2)
}

/** Sends the adjustment to the rule drafting (the proposal then waits in the pending changes) and closes the dialog. */
@Composable
fun AdjustRuleButton(ui: AppUiState, viewModel: AssistantViewModel?, ask: MutableState<String>, rule: BusinessRuleEntity, adjusting: MutableState<BusinessRuleEntity?>) {
    TextButton(onClick = {
        adjusting.value = null
        viewModel?.proposeRule(ask.value, rule)
        ask.value = ""
    }, enabled = ask.value.isNotBlank() && !ui.busy) { Text("生成调整方案") }
}

@Composable
fun CancelButton(onClick: () -> Unit) {
    TextButton(onClick) { Text("取消") }
}

/** The self-approval policy form: deny or allow for roles, the roles, and the documents it covers. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SelfPolicyForm(mode: MutableState<String>, roles: MutableState<Set<String>>, documentTypes: MutableState<Set<String>>) {
    Text("策略", style = MaterialTheme.typography.labelLarge)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FilterChip(mode.value == "DENY", { mode.value = "DENY" }, { Text("禁止") })
        FilterChip(mode.value == "ALLOW_FOR_ROLES", { mode.value = "ALLOW_FOR_ROLES" }, { Text("允许指定角色") })
    }
    if (mode.value == "ALLOW_FOR_ROLES") {
        Text("适用角色", style = MaterialTheme.typography.labelLarge)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("SUPER_ADMIN", "ADMIN", "APPROVER", "FINANCE").forEach { role ->
                FilterChip(role in roles.value, { roles.value = if (role in roles.value) roles.value - role else roles.value + role }, { Text(role) })
            }
        }
    }
    Text("适用单据", style = MaterialTheme.typography.labelLarge)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        listOf("CLAIM", "APPLICATION").forEach { type ->
            FilterChip(type in documentTypes.value, { documentTypes.value = if (type in documentTypes.value) documentTypes.value - type else documentTypes.value + type }, { Text(documentTypeLabel(type)) })
        }
    }
}

/** Closes the form and asks for confirmation; a policy needs documents, and an allowing one needs roles. */
@Composable
fun SelfPolicyNextButton(documentTypes: MutableState<Set<String>>, mode: MutableState<String>, roles: MutableState<Set<String>>, editing: MutableState<Boolean>, confirming: MutableState<Boolean>) {
    val complete = documentTypes.value.isNotEmpty() && (mode.value == "DENY" || (mode.value == "ALLOW_FOR_ROLES" && roles.value.isNotEmpty()))
    TextButton(onClick = { editing.value = false; confirming.value = true }, enabled = complete) { Text("下一步") }
}

fun documentTypeLabel(scope: String): String = when (scope) {
    "CLAIM" -> "报销单"
    "APPLICATION" -> "事前申请"
    "EXPENSE" -> "费用"
    "INVOICE" -> "发票"
    else -> scope
}

/** The enterprise space's note on where the rules come from (the local space has no sync). */
@Composable
fun ManualImportContent(state: AppUiState) {
    Text("最近同步：" + (state.lastSyncedAt?.let { dateTime(it) } ?: "尚未同步") + " · 提交与审批始终读取云端最新规则", style = MaterialTheme.typography.bodySmall)
}

@Composable
fun AppOutput(text: String) {
    Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
}

@Composable
fun ListCaption(text: String) {
    Text(text, style = MaterialTheme.typography.titleMedium)
}

@Composable
fun AppCaption(text: String) {
    Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
}

/** The drafted rules waiting for review and publishing (RulesSheet's panel). */
@Composable
fun LazyItemScope.PendingRuleChangesContent(state: AppUiState, editable: Boolean, viewModel: AssistantViewModel, publishConfirm: MutableState<Boolean>) {
    RulesSheet(state, editable, viewModel, publishConfirm, 1).invoke(this)
}

/** The publish button's label: a new set of rules or the update of one. */
class RuleButtonLabel(private val state: AppUiState, @Suppress("UNUSED_PARAMETER") kind: Int) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: Any) {
        Text(if (state.editingRule == null) "确认发布规则" else "确认更新规则")
    }
}

/** One rule of the list: its card, and for a manager the AI adjustment, enable or disable, and delete. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RuleListRow(
    rule: BusinessRuleEntity, editable: Boolean, ask: MutableState<String>, state: AppUiState,
    adjusting: MutableState<BusinessRuleEntity?>, toggle: MutableState<BusinessRuleEntity?>, delete: MutableState<BusinessRuleEntity?>,
) {
    Panel {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            StatusTag(if (rule.enabled) "已生效" else "已停用", rule.enabled)
            Text("第 ${rule.version} 版", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        BusinessRuleCard(rule)
        if (editable) FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton({ ask.value = ""; adjusting.value = rule }, enabled = !state.busy) { Text("AI 调整") }
            OutlinedButton({ toggle.value = rule }, Modifier.testTag("rule_toggle_" + rule.name), enabled = !state.busy) { Text(if (rule.enabled) "停用" else "启用") }
            OutlinedButton({ delete.value = rule }, Modifier.testTag("rule_delete_" + rule.name), enabled = !state.busy) { Text("删除") }
        }
    }
}

/** The self-approval policy in a panel (ApprovalPolicyContent modes 0 and 1; its editing mode does not fit these states). */
@Composable
fun ApprovalPolicyContent(state: AppUiState, mode: MutableState<String>, roles: MutableState<Set<String>>, documentTypes: MutableState<Set<String>>, editing: MutableState<Boolean>) {
    Panel("审批自己的单据") {
        val policy = state.selfReviewPolicy
        // Any policy mode other than "ALLOW_FOR_ROLES" is shown as forbidden.
        InfoRow("当前策略", if (policy.mode == "ALLOW_FOR_ROLES") "允许指定角色" else "禁止")
        InfoRow("适用角色", if (policy.roles.isEmpty()) "无" else policy.roles.joinToString(", "))
        InfoRow("适用单据", policy.documentTypes.joinToString { documentTypeLabel(it) })
        InfoRow("版本", "第 ${policy.version} 版 · ${if (state.cloudActive) "企业服务端" else "本机体验默认"}")
        Text(
            if (state.cloudActive) "是否允许本人处理仍由服务端按当前身份、策略和对象版本裁决。" else "本机体验账号默认可处理自己的申请和报销；该默认不影响任何企业策略。",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // The editor opens on the policy in force, for the SUPER_ADMIN role only.
        if (state.cloud?.role == "SUPER_ADMIN") Button(onClick = {
            mode.value = policy.mode; roles.value = policy.roles; documentTypes.value = policy.documentTypes; editing.value = true
        }, enabled = !state.busy) { Text("调整自批策略") }
    }
}

/** A rule's key in the list. */
val BusinessRuleEntity.code: String get() = id

/** A confirmation whose confirm action takes nothing (the configuration centres' form). */
@Composable
fun ConfirmDialog(title: String, text: String, confirmLabel: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(onDismiss, { TextButton(onConfirm) { Text(confirmLabel) } }, dismissButton = { TextButton(onDismiss) { Text("取消") } }, title = { Text(title) }, text = { Text(text) })
}

/** The expense analysis as RuleEditorContent's local-trial entry reads it: whether it is still loading. */
data class ExpenseAnalysisState(val loading: Boolean = false)

val AppUiState.isBusy: Boolean get() = busy

/** A rule card's body in SettingsScreens: the rule's state, its summary and actions, with an accent colour. */
@Composable
fun RuleCardContent(rule: BusinessRuleEntity, content: @Composable () -> Unit, accent: Color, highlighted: Boolean) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(if (rule.enabled) "生效中" else "已停用", color = accent, style = MaterialTheme.typography.labelMedium)
        content()
        if (highlighted) Text("待确认的调整", color = accent, style = MaterialTheme.typography.bodySmall)
    }
}
