package app.expense.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Shape
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.input.KeyboardType
import app.expense.ApprovalSelfReviewPolicy
import app.expense3.FormFields
import app.expense3.SettingsScreens
import app.expense3.buildTypeItems
import app.expense3.resolveLabel

// The names the rules centre's first-commit pieces (SettingsScreens.AiRulesCenter, SettingsPage, RulesScreenContent, RulesSheet,
// ApprovalPolicyContent, RuleContent, FormScreenLambda, FormContentLambda) call.

@Composable
fun CancelButton(onClick: () -> Unit) {
    TextButton(onClick) { Text("取消") }
}

fun documentTypeLabel(scope: String): String = when (scope) {
    "CLAIM" -> "报销单"
    "APPLICATION" -> "事前申请"
    "EXPENSE" -> "费用"
    "INVOICE" -> "发票"
    else -> scope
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

/** One rule of the list: its card, and for a manager its action row (PaymentStatusContent kind 1): AI 调整, enable or disable, delete. */
@Suppress("UNCHECKED_CAST")
@Composable
fun RuleListRow(
    rule: BusinessRuleEntity, editable: Boolean, ask: MutableState<String>, state: AppUiState,
    adjusting: MutableState<BusinessRuleEntity?>, toggle: MutableState<BusinessRuleEntity?>, delete: MutableState<BusinessRuleEntity?>,
) = SettingsScreens.RuleCard(rule, rule.enabled, PaymentStatusContent(
    editable, rule, ask as s0.U_2, state, adjusting as s0.U_2, toggle as s0.U_2, delete as s0.U_2) as @Composable () -> Unit)

/** A rule's actions under the names its action row calls: AI 调整 picks the rule and clears the request (SetValueAction). */
@Suppress("UNCHECKED_CAST")
fun RuleStateAction(rule: BusinessRuleEntity, ruleState: MutableState<*>, textState: MutableState<*>) = SetValueAction(rule, ruleState, textState) as () -> Unit

/** Picks the rule to enable or disable (0) or to delete (1), each confirmed by its dialog (SetStateAction). */
@Suppress("UNCHECKED_CAST")
fun RuleAction(rule: BusinessRuleEntity, state: MutableState<*>, kind: Int) = SetStateAction(rule, state, kind) as () -> Unit

/** The enable or disable button's label for [rule] (SlotLambda kind 0). */
@Composable
fun RuleButtonLabel(rule: BusinessRuleEntity) = SlotLambda(0, rule).invoke(Unit, currentComposer, 0)

/** Closes a dialog and opens the next: [closing] drops to false, [opening] rises (the self-approval form's 下一步 opens its confirmation). */
class DeleteRuleCallback(private val closing: MutableState<*>, private val opening: MutableState<*>, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (closing as MutableState<Boolean>).value = false
        (opening as MutableState<Boolean>).value = true
    }
}

/** The labels of FormContentLambda's policy and adjustment buttons. */
object SettingsStrings {
    @JvmField val selectionLabel: @Composable RowScope.() -> Unit = { Text("下一步") }
    @JvmField val submitLabel: @Composable RowScope.() -> Unit = { Text("生成调整方案") }
}

/** The icons of PaymentStatusContent's input bar (kind 0): the voice input it leads with and the clear button. */
object FilterBarIcons {
    @JvmField val leadingButton: @Composable () -> Unit = { Icon(Icons.Outlined.Mic, contentDescription = "语音输入") }
    @JvmField val clearButton: @Composable () -> Unit = { Icon(Icons.Outlined.Close, contentDescription = "清空") }
}

/** The labels of a rule's other two actions. */
object RuleButtonLabels {
    val primaryLabel: @Composable RowScope.() -> Unit = { Text("AI 调整") }
    val dangerLabel: @Composable RowScope.() -> Unit = { Text("删除") }
}

/** A section's title over a list (the rules centre's 当前规则 header). */
@Composable
fun sectionTitle(title: String) {
    Text(title, style = MaterialTheme.typography.titleMedium)
}

/** [Panel] with its content given as a composable lambda (RuleContent's panels). */
@Composable
fun Panel(title: String? = null, content: ComposableLambda) = Panel(title) { content.invoke(this, currentComposer, 0) }

/** A material3 Surface with its content given as a composable lambda (RuleContent's cards). */
@Composable
fun Surface(modifier: Modifier = Modifier, shape: Shape, color: Color, content: ComposableLambda) =
    androidx.compose.material3.Surface(modifier, shape, color) { content.invoke(currentComposer, 0) }

/** The bodies RuleContent puts on its cards: the one-time invite code (1) and a rule as it stands (2). */
class RuleCardContent(private val value: Any?, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        if (kind == 1) {
            Text((value as AppUiState).invitation.orEmpty(), Modifier.padding(16.dp), style = MaterialTheme.typography.headlineSmall)
        } else {
            val rule = value as BusinessRuleEntity
            AppInfoSection(rule, {}, if (rule.enabled) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.onSurfaceVariant, rule.enabled)
        }
    }
}

// The names ApprovalPolicyContent calls.

/** Opens the self-approval policy editor on the policy in force: its mode, roles and documents. */
@Suppress("UNCHECKED_CAST")
fun openSelfReviewPolicyEditor(policy: ApprovalSelfReviewPolicy, mode: MutableState<*>, roles: MutableState<*>, documentTypes: MutableState<*>, editing: MutableState<*>) {
    (mode as MutableState<Any?>).value = policy.mode
    (roles as MutableState<Any?>).value = policy.roles
    (documentTypes as MutableState<Any?>).value = policy.documentTypes
    (editing as MutableState<Any?>).value = true
}

/** A row of the policy summary. */
@Composable
fun AuditRow(label: String, value: String) = InfoRow(label, value)

object AppStrings {
    const val selfReview = "调整自批策略"
}

/** A document type's name (CLAIM, APPLICATION, ...). */
val String.label: String get() = documentTypeLabel(this)

/** The enterprise's expense types as an application's detail picks them: a type's name, the (id, name) pairs, a name's id. */
object ExpenseFormatter {
    fun label(state: AppUiState, code: String): String = state.resolveLabel(code)
    fun labels(state: AppUiState): List<Pair<String, String>> = buildTypeItems(state)
    fun code(state: AppUiState, label: String): String = labels(state).firstOrNull { it.second == label }?.first ?: label
}

/** Picks one of [labels] for [title]. */
@Composable
fun ExpenseTypeDialog(title: String, selected: String, labels: List<String>, onSelect: (String) -> Unit) = FormFields.dropdownField(title, selected, labels, onSelect)

/** An amount or text field with its note and placeholder. */
@Composable
fun ExpenseAmountField(
    label: String, value: String, onChange: (String) -> Unit, decimal: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default, supportingText: String = "", placeholder: String = "",
) {
    OutlinedTextField(
        value, { if (!decimal || it.isEmpty() || it.toBigDecimalOrNull() != null) onChange(it) }, Modifier.fillMaxWidth(),
        label = { Text(label) }, placeholder = { Text(placeholder) }, keyboardOptions = keyboardOptions,
        supportingText = if (supportingText.isBlank()) null else { { Text(supportingText) } },
    )
}

fun amountKeyboardOptions() = KeyboardOptions(keyboardType = KeyboardType.Decimal)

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
