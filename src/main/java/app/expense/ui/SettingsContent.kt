package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.Surface
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.expense.sync.AiServiceStatus
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense3.isAdminRole
import app.expense3.isSuperAdmin
import kotlinx.coroutines.CoroutineScope

// The bodies of the settings screens (SettingsScreens.kt) over the first commit's pieces, and the page pieces of the member screens

/**
 * The account page ("我的"): the account panel (MemberPanelContent: member, role, the current workspace with the
 * switch to the local space and back, and the logout that [logoutConfirm] confirms), the enterprise menu cards
 * and the settings menu (MenuPageContent: appearance, about and update, support).
 */
@Composable
fun AccountContent(ui: AppUiState, viewModel: AssistantViewModel?, themeMode: ThemeMode, colorMode: ColorMode, go: (String) -> Unit, clipboard: ClipboardManager, logoutConfirm: MutableState<Boolean>) {
    val vm = viewModel ?: return
    val menu = remember(go) { { route: Any? -> go(route as String) } }
    val sync = remember { mutableStateOf<Any?>(SyncStatus()) }
    @Suppress("UNCHECKED_CAST")
    val logout = logoutConfirm as MutableState<Any?>
    LazyColumn(Modifier.fillMaxWidth().testTag("settings_list"), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        item { MemberPanelContent(ui, vm, sync, logout, 1).invoke(this, currentComposer, 0) }
        // The menu cards of the first commit's settings menu: enterprise and AI (super administrator), the
        // rules, form and flow centres (administrators), the invoice pool and QR invoicing, the analysis.
        if (isSuperAdmin(ui)) item { EnterpriseMenuLambda(2, menu).invoke(this, currentComposer, 0) }
        if (isAdminRole(ui)) item { EnterpriseMenuLambda(4, menu).invoke(this, currentComposer, 0) }
        item { EnterpriseMenuLambda(8, menu).invoke(this, currentComposer, 0) }
        item { EnterpriseMenuLambda(10, menu).invoke(this, currentComposer, 0) }
        item { MenuPageContent(themeMode, colorMode, menu, clipboard, vm, 1).invoke(this, currentComposer, 0) }
    }
}

/**
 * The personal DeepSeek section: the local key's status (KeyStatusContent), the connection fields
 * (ApiSettingsContent, started from the service's defaults) and the save, test and clear actions (AiConnectionActions); the clear action raises
 * [removeKey], whose confirmation clears the key.
 */
@Composable
fun DeepSeekConfigContent(ui: AppUiState, viewModel: AssistantViewModel?, modelInput: MutableState<String>, endpointInput: MutableState<String>, draftKey: MutableState<String>, removeKey: MutableState<Boolean>, configured: Boolean) {
    val vm = viewModel ?: return
    val keep = confirmOnLower(removeKey)
    // Blank fields start from the service's base URL and model, else DeepSeek's own (DeepseekDefaultsSuspend).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(ui.aiService) { (DeepseekDefaultsSuspend(ui.aiService, endpointInput, modelInput, null) as suspend CoroutineScope.() -> Unit)(this) }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp), tonalElevation = 1.dp) { KeyStatusContent(ui, configured) }
        ApiSettingsContent(endpointInput, modelInput, configured, draftKey, 1).invoke(this, currentComposer, 0)
        AiConnectionActions(vm, endpointInput, modelInput, draftKey, configured, keep)
        BusyAndMessage(ui)
    }
}

/**
 * The enterprise AI service: its status card (AiConfigContent kind 0), for the super administrator the form
 * that the server verifies before enabling (AiSettingsPanel; its disable action raises [disableAi]), and the
 * status refresh (AiConfigContent kind 1).
 */
@Composable
fun ScreenContent2(ui: AppUiState, service: AiServiceStatus, viewModel: AssistantViewModel?, modelInput: MutableState<String>, endpointInput: MutableState<String>, selectedModel: MutableState<String>, disableAi: MutableState<Boolean>, enabled: Boolean, configured: Boolean, superAdmin: Boolean) {
    val vm = viewModel ?: return
    val keep = confirmOnLower(disableAi)
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp), tonalElevation = 1.dp) {
            AiConfigContent(0, service, if (enabled) "可用" else "待配置", configured).invoke(currentComposer, 0)
        }
        if (superAdmin) AiSettingsPanel(vm, endpointInput, modelInput, selectedModel, configured, keep)
        AiConfigContent(1, vm::refreshAiService, "刷新 AI 状态", !ui.busy).invoke(currentComposer, 0)
        BusyAndMessage(ui)
    }
}

/** A state the panels lower to ask for a confirmation: lowering it raises [confirm] and it stands again. */
@Composable
private fun confirmOnLower(confirm: MutableState<Boolean>): MutableState<Boolean> {
    val keep = remember { mutableStateOf(true) }
    LaunchedEffect(keep.value) {
        if (!keep.value) {
            confirm.value = true
            keep.value = true
        }
    }
    return keep
}

/** A settings card with a switch; the expanded part asks to confirm before the change is applied. */
@Composable
fun SettingsCardContent(title: String, subtitle: String, enabled: Boolean, expanded: MutableState<Boolean>, onToggle: (Boolean) -> Unit, onDismiss: () -> Unit, onConfirm: () -> Unit, onValueChange: (Boolean) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            Switch(enabled, { onToggle(it); onValueChange(it); expanded.value = true })
        }
        if (expanded.value) Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton({ expanded.value = false; onDismiss() }) { Text("取消") }
            Button({ expanded.value = false; onConfirm() }) { Text("确认") }
        }
    }
}

/** The running task's label and the last message or error of the view model. */
@Composable
private fun BusyAndMessage(ui: AppUiState) {
    ui.busyLabel?.takeIf { ui.busy }?.let { BodyText(it) }
    ui.issues.firstOrNull()?.let { Text(it.message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    ui.message?.let { BodyText(it) }
}

/** A page of the member screens: a titled section with a back arrow whose content scrolls. */
@Composable
fun PageScaffold(title: String, subtitle: String, back: () -> Unit, content: @Composable ColumnScope.() -> Unit) =
    SectionCard(title, subtitle, back) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp), content = content)
    }

/** The member store's last message, with a way to dismiss it. */
@Composable
fun MiniNotice(message: String?, onDismiss: () -> Unit) {
    if (message.isNullOrBlank()) return
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(message, Modifier.weight(1f), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
        TextButton(onDismiss) { Text("知道了") }
    }
}
