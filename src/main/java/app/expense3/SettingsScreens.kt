/*
 * Builds the settings-area screens. Each top-level composable reads AppUiState and keeps its own
 * input and dialog flags in remember or rememberSaveable. It hands those states to a content
 * composable inside a SectionCard. When a flag is set, a ConfirmDialog or InputDialog appears, and
 * confirming clears the flag before calling the AssistantViewModel. Because viewModel is nullable
 * and reached through safe calls, a null viewModel lets dialogs open and close but runs no action.
 * Rules are drawn two ways: RuleItem goes through RuleCard to AppInfoSection, and RuleSummary goes
 * to RuleDetails, which turns raw rule codes into labels.
 */
package app.expense3

import androidx.compose.foundation.layout.Row
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PictureAsPdf
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.assistant.ui.ButtonStyleTokens
import app.assistant.ui.MascotComposables
import app.assistant.ui.SheetOption
import app.expense.BusinessRuleEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.ConnectionState
import app.expense.ui.AccountContent
import app.expense.ui.CloudSyncSuspend
import app.expense.ui.FormContentLambda
import app.expense.ui.InvoiceScreenLambda
import app.expense.ui.AssistantActions
import app.expense.ui.AssistantConversation
import app.expense.ui.CancelButton
import app.expense.ui.ColorMode
import app.expense.ui.DeepSeekConfigContent
import app.expense.ui.ReimbursementUi.ConfirmDialog
import app.expense.ui.ReimbursementUi.InfoRow
import app.expense.ui.ReimbursementUi.SectionCard
import app.expense.ui.ReimbursementUi.formatCurrency
import app.expense.ui.AppInfoSection
import app.expense.ui.CloudRefreshContent
import app.expense.ui.SettingsPage
import app.expense.ui.ContentBlocks
import app.expense.ui.UserInfoProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.expense.ui.ScreenContent2
import app.expense.ui.FormSectionLambda
import app.expense.ui.SettingsCardContent
import app.expense.ui.SettingsItemContent
import app.expense.ui.ThemeMode
import app.expense.ui.clearAfterDelay
import app.expense.ui.compose
import app.expense.ui.documentTypeLabel
import app.expense.ui.handlePickedFiles
import app.expense.ui.openQrInvoicing
import app.expense.ui.pokeMascot
import app.expense.ui.resetAfterDelay
import app.expense.ui.scrollToLastItem
import app.expense2.ExpenseRules
import app.expense2.ExpenseTypes
import java.time.LocalTime
import app.expense.sync.assistantBusy
import app.expense.sync.messages

/** The settings, assistant, AI rules and account screens, called as SettingsScreens.X. */
object SettingsScreens {

/**
 * The branch depends only on whether ui.cloud is non-null, not on ui.cloudActive. A signed-in
 * cloud account that is currently offline therefore still gets the enterprise service screen
 * rather than the personal key screen.
 */
@JvmStatic
@Composable
fun AiProviderSection(ui: AppUiState, viewModel: AssistantViewModel?, back: () -> Unit) { if (ui.cloud != null) { AiServiceSection(ui, viewModel, back) } else { DeepSeekConfigSection(ui, viewModel, back) } }

/**
 * ContentBlocks takes loosely typed callbacks, so each lambda casts its argument back to ThemeMode
 * or ColorMode. Passing any other type would throw ClassCastException. The block is invoked by
 * hand inside the card's scope with the current composer and a changed mask of 0.
 */
@JvmStatic
@Composable
fun AppearanceSettings(themeMode: ThemeMode, colorMode: ColorMode, onThemeModeChange: (ThemeMode) -> Unit, onColorModeChange: (ColorMode) -> Unit, back: () -> Unit) { SectionCard("外观", "亮度与颜色独立设置，系统动态色即时生效", onBack = back) { ContentBlocks(themeMode, { onThemeModeChange(it as ThemeMode) }, colorMode, { onColorModeChange(it as ColorMode) }).invoke(this, currentComposer, 0) } }

@JvmStatic
@Composable
fun SettingsCard(title: String, subtitle: String, enabled: Boolean, onToggle: (Boolean) -> Unit, onDismiss: () -> Unit, onConfirm: () -> Unit, onValueChange: (Boolean) -> Unit) {
    // The expanded flag lives only in remember, so it resets to collapsed after a configuration
    // change. It is passed as a MutableState so SettingsCardContent can both read and flip it.
    val expanded = remember { mutableStateOf(false) }

    Box(Modifier.fillMaxWidth()) {
        Surface(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.surface) {
            SettingsCardContent(title, subtitle, enabled, expanded, onToggle, onDismiss, onConfirm, onValueChange)
        }
    }
}

@JvmStatic
@Composable
fun AssistantPanel(expression: ButtonStyleTokens) {
    // The hour is read from LocalTime.now() on every recomposition, so the greeting follows the
    // clock without any extra state.
    val greeting = MascotComposables.greetingForHour(LocalTime.now().hour)
    // The flag starts true and is otherwise only handed to resetAfterDelay, so any later change to
    // it comes from there. LaunchedEffect(Unit) runs once each time the panel enters composition.
    val greetingVisible = remember { mutableStateOf(true) }
    LaunchedEffect(Unit) { resetAfterDelay(greetingVisible) }
    val sticker = remember { mutableStateOf<ButtonStyleTokens?>(null) }
    // Keyed on the sticker itself, so the effect restarts whenever a new sticker is set or the old
    // one is cleared. A second tap cancels the pending clear and starts a fresh one.
    LaunchedEffect(sticker.value) { clearAfterDelay(sticker) }
    // The interaction source is remembered and the indication is null, so a tap on the mascot
    // shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Moves between 1 and 0 as the greeting flag changes. When the greeting turns off, the value
    // eases from 1 to 0 over 650 ms, or jumps at once when reduced motion is on.
    val gesture = animateFloatAsState(
        if (greetingVisible.value) 1f else 0f,
        tween(durationMillis = if (MascotComposables.isReducedMotion()) 0 else 650, easing = FastOutSlowInEasing),
        label = "gesture"
    )
    Column(Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 2.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Tapping anywhere in the 132×150 dp box hands the sticker state to pokeMascot.
        Box(Modifier.size(132.dp, 150.dp).clickable(interactionSource, null) { pokeMascot(sticker) }, contentAlignment = Alignment.Center) {
            MascotComposables.Backdrop(132.dp, 150.dp)
            // A tapped sticker wins; otherwise greet first, then fall back to the caller's expression
            MascotComposables.Mascot(
                sticker.value ?: if (greetingVisible.value) ButtonStyleTokens.HELLO else expression,
                124.dp,
                Modifier.offset(x = (-4).dp, y = 0.dp),
                gesture = gesture.value,
                variant = 1
            )
        }
        Text(greeting, fontWeight = r1.l_2.O, style = MaterialTheme.typography.displaySmall)
        Text("有什么我可以帮你的吗？说一句，核对后我再执行。", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge)
    }
}

@JvmStatic
@Composable
fun InvoiceUploadSection(ui: AppUiState, viewModel: AssistantViewModel?, back: () -> Unit, go: (String) -> Unit) {
    // The typed draft is saveable and survives rotation. The upload sheet flag is plain remember,
    // so the sheet closes after a configuration change.
    val draft = rememberSaveable { mutableStateOf("") }
    val showUploadSheet = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // One launcher serves both the image option and the PDF option. Whatever list of URIs it
    // returns, including an empty one after a cancel, goes to handlePickedFiles.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris -> handlePickedFiles(viewModel, ui, uris) }
    // Keyed on the message count and the busy flag, so the list scrolls when a message arrives and
    // again when busy starts or stops.
    LaunchedEffect(ui.messages.size, ui.assistantBusy) { scrollToLastItem(ui, listState) }

    SectionCard("办事助手", "说一句就办 · 写操作先确认", onBack = back, overflowActions = { AssistantActions(go) }) {
        AssistantConversation(listState, ui, viewModel, go, draft, showUploadSheet)
    }
    if (showUploadSheet.value) {
        // The photo and PDF options close the sheet before launching the picker with their MIME
        // filter. The QR option leaves closing the sheet to openQrInvoicing, which receives the
        // sheet state.
        val photoOption = SheetOption(X2.x_2.a(), "从相册选择图片", "支持一次选多张，逐张核对后入账") { showUploadSheet.value = false; picker.launch("image/*") }
        val pdfOption = SheetOption(Icons.Outlined.PictureAsPdf, "选择 PDF 发票", "电子发票 PDF 同样可以识别") { showUploadSheet.value = false; picker.launch("application/pdf") }
        val qrOption = SheetOption(X2.F2_2.a(), "扫码开票", "在商户页面自动填抬头，提交仍由你本人操作") { openQrInvoicing(go, showUploadSheet) }
        // Dismissing the sheet only clears the flag; no option action runs.
        OptionSheet("上传发票或附件", listOf(photoOption, pdfOption, qrOption), { showUploadSheet.value = false }, "识别结果先进票面核对页，确认后才入账；附件请在费用详情里添加。")
    }
}

/** A rule's state dot, green while it is [enabled], before [content] (its name). */
@JvmStatic
@Composable
fun RuleStatusDot(@Suppress("UNUSED_PARAMETER") rule: BusinessRuleEntity, enabled: Boolean, content: androidx.compose.runtime.internal.ComposableLambda) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        Box(Modifier.size(8.dp).background(if (enabled) Color(0xFF2E7D32) else MaterialTheme.colorScheme.outline, CircleShape))
        content(currentComposer, 0)
    }
}

@JvmStatic
@Composable
fun SettingsItem(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    // Passing onClick to Surface makes the whole rounded card the click target.
    Surface(onClick, Modifier.fillMaxWidth(), shape = RoundedCornerShape(22.dp), color = MaterialTheme.colorScheme.surface, shadowElevation = 2.dp) { SettingsItemContent(icon, title, subtitle) }
}

@JvmStatic
@Composable
fun AiServiceSection(ui: AppUiState, viewModel: AssistantViewModel?, back: () -> Unit) {
    val service = ui.aiService
    val cloud = ui.cloud
    // This is false when cloud is null or when the role string is anything other than exactly
    // "SUPER_ADMIN".
    val superAdmin = cloud?.role == "SUPER_ADMIN"
    val modelInput = rememberSaveable { mutableStateOf("") }
    val endpointInput = rememberSaveable { mutableStateOf("") }
    val selectedModel = remember { mutableStateOf("") }
    val disableAi = remember { mutableStateOf(false) }
    // Each time the server's model or endpoint changes, both inputs are overwritten. This discards
    // unsaved edits. It also runs on first composition, replacing values that rememberSaveable
    // restored.
    LaunchedEffect(service.model, service.endpoint) {
        modelInput.value = service.model
        endpointInput.value = service.endpoint
    }

    // A configVersion of 0 or below counts as not yet configured.
    val configured = service.configVersion > 0
    // Editing needs both an active cloud session and an available service. If either is false,
    // enabled is false.
    val enabled = ui.cloudActive && service.available
    val text = if (superAdmin) "由超级管理员配置，全企业共享" else "由企业统一提供，无需自备 Key"

    SectionCard("企业 AI 服务", text, onBack = back) {
        ScreenContent2(ui, service, viewModel, modelInput, endpointInput, selectedModel, disableAi, enabled, configured, superAdmin)
    }
    // The flag is cleared before disableEnterpriseAi runs, so the dialog closes even when
    // viewModel is null.
    if (disableAi.value) ConfirmDialog(title = "停用企业 AI 服务？", message = "停用后所有成员都不能再调用模型；已有单据和手工流程不受影响，成员也不会改用个人 Key。", confirm = "确认停用", onDismiss = { disableAi.value = false }, onConfirm = { disableAi.value = false; viewModel?.disableEnterpriseAi() })
}

/* ── DeepSeek config ── */

@JvmStatic
@Composable
fun DeepSeekConfigSection(ui: AppUiState, viewModel: AssistantViewModel?, back: () -> Unit) {
    // rememberSaveable calls these initializers only when nothing was restored, so the
    // UserInfoProvider seeds at index 0 and 1 apply only on first entry.
    val modelInput: MutableState<String> = rememberSaveable(init = UserInfoProvider(ui, 0) as () -> MutableState<String>)
    val endpointInput: MutableState<String> = rememberSaveable(init = UserInfoProvider(ui, 1) as () -> MutableState<String>)
    // The typed key uses plain remember, so it is not written to saved instance state and is lost
    // on a configuration change.
    val draftKey = remember { mutableStateOf("") }
    val removeKey = remember { mutableStateOf(false) }
    val config = ui.aiConfig
    val configured = config.configured

    SectionCard(title = "DeepSeek 配置", subtitle = "个人 Key 只保存在本机设备，不进入企业云端", onBack = back) { DeepSeekConfigContent(ui, viewModel, modelInput, endpointInput, draftKey, removeKey, configured) }
    // Confirming clears the flag first, then asks the viewModel to delete the stored key.
    if (removeKey.value) ConfirmDialog(title = "清除 DeepSeek Key？", message = "清除后本机空间的模型调用停止，本地业务数据保持可用；企业空间不受影响。", confirm = "确认清除", onDismiss = { removeKey.value = false }, onConfirm = { removeKey.value = false; viewModel?.deleteApiKey() })
}

@Composable
fun RuleCard(rule: BusinessRuleEntity, highlighted: Boolean, content: @Composable () -> Unit) {
    // Highlighted cards use the tertiary color as their accent; all others use onSurfaceVariant.
    val accent = if (highlighted) {
        MaterialTheme.colorScheme.tertiary
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }
    // The positional arguments are modifier, shape and color, in that order.
    Surface(Modifier.fillMaxWidth(), RoundedCornerShape(18.dp), MaterialTheme.colorScheme.surface) {
        AppInfoSection(rule, content, accent, highlighted)
    }
}

/** A rule as it stands, on its card: its name, whether it is in force, what it checks and its version. */
@JvmStatic
@Composable
fun RuleItem(rule: BusinessRuleEntity) {
    // The rule's own enabled flag decides the highlight, and the extra content slot is left empty.
    RuleCard(rule, rule.enabled) {}
}

/** [RuleItem] as compiled-form Kotlin calls it, with its composer. */
@JvmName("ruleItemCompiled")
fun RuleItem(rule: BusinessRuleEntity, composer: androidx.compose.runtime.Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    composer.compose { RuleItem(rule) }

@JvmStatic
@Composable
fun RuleDetails(rule: BusinessRuleEntity) {
    val scope = rule.scope
    // A scope outside the three known codes is shown as its raw string.
    val scopeLabel = mapOf("CLAIM" to "单据级", "EXPENSE" to "费用级", "INVOICE" to "发票级")[scope] ?: scope
    val type = rule.expenseType
    // For example, scope "EXPENSE" with a blank expenseType reads "费用级 · 全部类型". A non-blank type
    // is appended as is.
    InfoRow("作用范围", scopeLabel + (if (type.isBlank()) " · 全部类型" else " · $type"))
    val field = rule.field
    // Known labels first, then the label any expense type declares for the field, else the raw key
    val fieldLabel = ExpenseRules.fieldLabels[field]
        ?: ExpenseTypes.all.flatMap { it.fields }.firstOrNull { it.key == field }?.label
        ?: field
    InfoRow("校验字段", fieldLabel)
    val value = rule.value
    // The Cents check comes first. For a field such as "limitCents" with value "50000", the Long
    // 50000 goes to formatCurrency. A value that does not parse as a Long is shown raw, and a
    // Cents field never reaches the literal matches below.
    val display = if (field.endsWith("Cents")) {
        value.toLongOrNull()?.let { formatCurrency(it) } ?: value
    } else if (value == "DIGITAL") {
        "数电发票"
    } else if (value == "VER00000") {
        "验真成功"
    } else {
        value
    }
    // REQUIRED ignores the value. Any operator other than REQUIRED, GTE or LTE is shown as an
    // equality condition.
    val condition = when (rule.operator) {
        "REQUIRED" -> "必须填写或存在"
        "GTE" -> "不少于 $display"
        "LTE" -> "不超过 $display"
        else -> "等于 $display"
    }
    InfoRow("通过条件", condition)
    // Any enforcement other than "BLOCK" is labelled as a warning that is recorded for audit.
    InfoRow("不通过时", if (rule.enforcement == "BLOCK") "拦截提交与审批" else "提示并记录审计")
    InfoRow("来源", rule.source)
}

@Composable
fun RuleSummary(rule: BusinessRuleEntity) {
    // No container is added, so the caller's layout decides how the name and detail rows are
    // arranged.
    Text(rule.name, style = MaterialTheme.typography.titleMedium)
    RuleDetails(rule)
}

/* ── AI rules ── */

@JvmStatic
@Composable
fun AiRulesCenter(ui: AppUiState, viewModel: AssistantViewModel?, back: () -> Unit) {
    // Text inputs survive configuration changes through rememberSaveable. The rule-holding dialog
    // triggers use plain remember, so any open dialog closes after rotation.
    val ruleRequest = rememberSaveable { mutableStateOf("") }; val toggle = remember { mutableStateOf<BusinessRuleEntity?>(null) }; val delete = remember { mutableStateOf<BusinessRuleEntity?>(null) }
    val adjusting = remember { mutableStateOf<BusinessRuleEntity?>(null) }; val ask = rememberSaveable { mutableStateOf("") }
    val save = remember { mutableStateOf(false) }; val selfPolicyEditing = remember { mutableStateOf(false) }; val selfRevision = remember { mutableStateOf(false) }
    val selfMode = rememberSaveable { mutableStateOf("") }
    // The self-approval editor starts with no scopes and with the CLAIM and APPLICATION document
    // types selected.
    val policyScopes = remember { mutableStateOf(emptySet<String>()) }; val policyFields = remember { mutableStateOf(setOf("CLAIM", "APPLICATION")) }
    // Management is allowed in the local space, or for the ADMIN and SUPER_ADMIN roles. An active
    // session with a null cloud yields a null role and is refused.
    val managerPolicy = !ui.cloudActive || ui.cloud?.role in setOf("SUPER_ADMIN", "ADMIN")
    // The effect exists only while viewModel is non-null and restarts whenever cloudActive flips.
    if (viewModel != null) LaunchedEffect(ui.cloudActive, CloudSyncSuspend(ui, viewModel, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

    SectionCard("AI 规则中心", "查看最新条件 · 调整后立即重新校验", onBack = back, overflowActions = { CloudRefreshContent(ui, viewModel).invoke(currentComposer, 0) }) {
        // The card body stays empty when viewModel is null, because SettingsPage needs a non-null
        // instance.
        viewModel?.let { SettingsPage(ui, managerPolicy, ruleRequest, it, ask, selfMode, save, adjusting, toggle, delete, policyScopes, policyFields, selfPolicyEditing)(this) }
    }
    // A null editingRule means a fresh draft is being published. Otherwise an existing rule is
    // being updated.
    if (save.value) ConfirmDialog(
        title = if (ui.editingRule == null) "发布这些规则？" else "更新这条规则？",
        message = "确认后立即影响后续提交和审批。已有草稿也需符合最新规则。",
        confirm = "确认生效",
        onDismiss = { save.value = false },
        onConfirm = { save.value = false; viewModel?.commitRuleDraft() }
    )
    val toggleRule = toggle.value
    // The title offers to disable or enable based on the rule's current flag. The toggle runs
    // inside runBusy with a progress message.
    if (toggleRule != null) ConfirmDialog(
        title = "${if (toggleRule.enabled) "停用" else "启用"}规则？",
        message = toggleRule.name,
        onDismiss = { toggle.value = null },
        onConfirm = { toggle.value = null; viewModel?.runBusy({ viewModel.toggleRule(toggleRule) }, "正在更新规则状态") }
    )
    val deleteRule = delete.value
    // The rule name heads the message. Deletion also runs through runBusy with its own progress
    // text.
    if (deleteRule != null) ConfirmDialog(
        title = "删除这条规则？",
        message = "${deleteRule.name}\n删除后不再校验这项条件，历史变更记录仍保留。",
        confirm = "确认删除",
        onDismiss = { delete.value = null },
        onConfirm = { delete.value = null; viewModel?.runBusy({ viewModel.deleteRule(deleteRule) }, "正在删除规则并记录审计") }
    )
    // Captured so the dialog's body and button receive a non-null rule.
    val adjustRule = adjusting.value
    if (adjustRule != null) {
        // The body and the confirm content share the ask text. The confirm content renders only
        // with a non-null viewModel and receives the adjusting state.
        InputDialog(
            "调整规则",
            { adjusting.value = null },
            X2.J2_2.a(),
            subtitle = "用一句话说明你想怎么改，系统先给出变更提案，确认后才生效。",
            body = { InvoiceScreenLambda(0, adjustRule, ask)(null, currentComposer, 0) },
            dismissButton = { CancelButton { adjusting.value = null } },
            confirmButton = { viewModel?.let { FormContentLambda(ui, it, ask, adjustRule, adjusting).invoke(currentComposer, 0) } }
        )
    }
    // The confirm content receives selfRevision, the flag that opens the final confirmation dialog
    // below.
    if (selfPolicyEditing.value) {
        InputDialog(
            "调整企业自批策略",
            { selfPolicyEditing.value = false },
            X2.X2_2.a(),
            subtitle = "此策略只决定有审批权限的成员能否处理自己的单据，不会授予普通成员审批权限。",
            body = { FormSectionLambda(selfMode, policyScopes, policyFields, 0)(null) },
            dismissButton = { CancelButton { selfPolicyEditing.value = false } },
            confirmButton = { FormContentLambda(policyFields, selfMode, policyScopes, selfPolicyEditing, selfRevision).invoke(currentComposer, 0) }
        )
    }
    // Mode "DENY" reads as forbidding every role. Otherwise the scopes are joined with ", ", so
    // scopes {ADMIN} with fields {CLAIM, APPLICATION} give "允许 ADMIN处理自己的 " followed by both
    // labels joined by ", ".
    if (selfRevision.value) ConfirmDialog(
        title = "确认调整自批策略？",
        message = "${if (selfMode.value == "DENY") "禁止任何角色" else "允许 " + policyScopes.value.joinToString()}处理自己的 ${policyFields.value.joinToString { documentTypeLabel(it) }}。服务端会基于最新策略再次裁决。",
        confirm = "确认生效",
        onDismiss = { selfRevision.value = false },
        onConfirm = { selfRevision.value = false; viewModel?.updateSelfApprovalPolicy(selfMode.value, policyScopes.value, policyFields.value) }
    )
}

@JvmStatic
@Composable
fun AccountSection(ui: AppUiState, viewModel: AssistantViewModel?, themeMode: ThemeMode, colorMode: ColorMode, go: (String) -> Unit) {
    // Read from the composition at this point and handed to AccountContent.
    val platformService = e1.o0_2.d.current

    val logoutConfirm = remember { mutableStateOf(false) }
    // The subtitle depends on state. An active cloud session shows membership with the account
    // name. A session that is not active but OFFLINE shows the name with an offline marker. Any
    // other case shows the local experience account.
    val s: String = if (ui.cloudActive) {
        "企业成员 · " + ui.cloud?.name
    } else {
        if (ui.authState == ConnectionState.OFFLINE) {
            ui.cloud?.name + " · 离线模式"
        } else {
            "超级体验账号 · 本机空间（仅超级管理员）"
        }
    }
    SectionCard("我的", s) {
        AccountContent(ui, viewModel, themeMode, colorMode, go, platformService, logoutConfirm)
    }
    // Confirming clears the flag before logout, matching the other confirm dialogs in this object.
    if (logoutConfirm.value) ConfirmDialog(
        title = "退出当前账号？",
        message = "退出后将返回登录页。本机业务记录不会被删除。",
        confirm = "确认退出",
        onDismiss = { logoutConfirm.value = false },
        onConfirm = { logoutConfirm.value = false; viewModel?.logout() }
    )
}
}
