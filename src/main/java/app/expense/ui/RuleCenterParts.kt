package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.expense.BusinessRuleEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel

// issue 14: the rules centre's pieces that SettingsScreens.AiRulesCenter calls, so that SettingsScreens.kt builds (issue 13 owns the rules centre)

/** The document types of the self-approval policy. */
fun documentTypeLabel(type: String): String = when (type) {
    "CLAIM" -> "报销单"
    "APPLICATION" -> "事前申请"
    else -> type
}

@Composable
fun CancelButton(onClick: () -> Unit) = TextButton(onClick) { Text("取消") }

/** The rules centre's top-bar action: refresh the rules of the current space. */
@Composable
fun RowScope.RuleCenterActions(ui: AppUiState, viewModel: AssistantViewModel?) {
    IconButton({ viewModel?.refreshRules() }, enabled = !ui.busy) { Icon(Icons.Outlined.Refresh, contentDescription = "刷新规则") }
}

/** A rule card's body: the rule's summary, its state and its actions, with an accent bar colour. */
@Composable
fun RuleCardContent(rule: BusinessRuleEntity, content: @Composable () -> Unit, accent: Color, highlighted: Boolean) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(if (rule.enabled) "生效中" else "已停用", color = accent, style = MaterialTheme.typography.labelMedium)
        content()
        if (highlighted) Text("待确认的调整", color = accent, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * The rules centre: a sentence to draft rules from, the drafted rules to publish, the rules with their toggle,
 * adjustment and deletion, and the self-approval policy entry for the super administrator.
 */
@Composable
fun ColumnScope.RuleCenterContent(
    ui: AppUiState, managerPolicy: Boolean, ruleRequest: MutableState<String>, viewModel: AssistantViewModel?, ask: MutableState<String>,
    selfMode: MutableState<String>, save: MutableState<Boolean>, adjusting: MutableState<BusinessRuleEntity?>, toggle: MutableState<BusinessRuleEntity?>,
    delete: MutableState<BusinessRuleEntity?>, policyScopes: MutableState<Set<String>>, policyFields: MutableState<Set<String>>, selfPolicyEditing: MutableState<Boolean>,
) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (managerPolicy) {
            OutlinedTextField(ruleRequest.value, { ruleRequest.value = it }, Modifier.fillMaxWidth(), label = { Text("用一句话描述规则") })
            Button({ viewModel?.draftRule(ruleRequest.value.trim(), null); ruleRequest.value = "" }, enabled = !ui.busy && ruleRequest.value.isNotBlank()) { Text("生成规则草稿") }
        }
        if (ui.pendingRules.isNotEmpty()) Panel("待发布") {
            ui.pendingRules.forEach { BodyText("${it.name}：${it.field} ${it.operator} ${it.value}") }
            Button({ save.value = true }, enabled = !ui.busy && managerPolicy) { Text("确认发布") }
        }
        ui.rules.forEach { rule ->
            Panel(rule.name) {
                BodyText(rule.sourceText.ifBlank { "${rule.field} ${rule.operator} ${rule.value}" })
                if (managerPolicy) Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton({ toggle.value = rule }, enabled = !ui.busy) { Text(if (rule.enabled) "停用" else "启用") }
                    TextButton({ ask.value = ""; adjusting.value = rule }, enabled = !ui.busy) { Text("调整") }
                    TextButton({ delete.value = rule }, enabled = !ui.busy) { Text("删除") }
                }
            }
        }
        if (ui.cloudActive && ui.cloud?.role == "SUPER_ADMIN") {
            val policy = ui.selfReviewPolicy
            TextButton({ selfMode.value = policy.mode; policyScopes.value = policy.roles.toSet(); policyFields.value = policy.documentTypes.toSet(); selfPolicyEditing.value = true }) { Text("调整企业自批策略") }
        }
    }
}

/** The adjustment request for one rule. */
@Composable
fun AdjustRuleInput(rule: BusinessRuleEntity, ask: MutableState<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(rule.name, style = MaterialTheme.typography.titleSmall)
        OutlinedTextField(ask.value, { ask.value = it }, Modifier.fillMaxWidth(), label = { Text("想怎么改") })
    }
}

/** Sends the adjustment to the rule drafting, which proposes the changed rule for review. */
@Composable
fun AdjustRuleButton(ui: AppUiState, viewModel: AssistantViewModel?, ask: MutableState<String>, rule: BusinessRuleEntity, adjusting: MutableState<BusinessRuleEntity?>) {
    Button({ adjusting.value = null; viewModel?.draftRule(ask.value.trim(), rule) }, enabled = !ui.busy && ask.value.isNotBlank()) { Text("生成调整提案") }
}

/** The self-approval policy: whether roles may handle their own documents, which roles, and for which document types. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SelfPolicyForm(selfMode: MutableState<String>, policyScopes: MutableState<Set<String>>, policyFields: MutableState<Set<String>>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("DENY" to "禁止自批", "ALLOW_FOR_ROLES" to "允许指定角色").forEach { (mode, label) ->
                FilterChip(selfMode.value == mode, { selfMode.value = mode }, { Text(label) })
            }
        }
        if (selfMode.value != "DENY") FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("APPROVER", "FINANCE", "ADMIN", "SUPER_ADMIN").forEach { role ->
                FilterChip(role in policyScopes.value, { policyScopes.value = if (role in policyScopes.value) policyScopes.value - role else policyScopes.value + role }, { Text(roleLabel(role)) })
            }
        }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("CLAIM", "APPLICATION").forEach { type ->
                FilterChip(type in policyFields.value, { policyFields.value = if (type in policyFields.value) policyFields.value - type else policyFields.value + type }, { Text(documentTypeLabel(type)) })
            }
        }
    }
}

/** Moves from the policy form to its confirmation once a mode and a document type are chosen. */
@Composable
fun SelfPolicyNextButton(policyFields: MutableState<Set<String>>, selfMode: MutableState<String>, policyScopes: MutableState<Set<String>>, selfPolicyEditing: MutableState<Boolean>, selfRevision: MutableState<Boolean>) {
    val ready = selfMode.value.isNotBlank() && policyFields.value.isNotEmpty() && (selfMode.value == "DENY" || policyScopes.value.isNotEmpty())
    Button({ selfPolicyEditing.value = false; selfRevision.value = true }, enabled = ready) { Text("下一步") }
}
