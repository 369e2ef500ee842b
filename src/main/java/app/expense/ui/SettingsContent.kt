package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.SmartToy
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.expense.components.ActionCard
import app.expense.components.LabeledTextField
import app.expense.sync.AiServiceStatus
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense3.endpoint
import app.expense3.isAdminRole
import app.expense3.isSuperAdmin

// issue 14: the bodies of the settings screens (SettingsScreens.kt) and the page pieces of the member screens

/** The account page ("我的"): who is signed in, the settings menu, and the logout that [logoutConfirm] confirms. */
@Composable
fun AccountContent(ui: AppUiState, viewModel: AssistantViewModel?, themeMode: ThemeMode, colorMode: ColorMode, go: (String) -> Unit, clipboard: ClipboardManager, logoutConfirm: MutableState<Boolean>) {
    val cloud = ui.cloud
    val menu = remember(go) { { route: Any? -> go(route as String) } }
    LazyColumn(Modifier.fillMaxWidth().testTag("settings_list"), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        if (cloud != null) item {
            Panel {
                InfoRow("姓名", cloud.name)
                InfoRow("企业", cloud.company)
                InfoRow("角色", roleLabel(cloud.role))
            }
        }
        // The menu cards of the first commit's settings menu: enterprise and AI (super administrator), the
        // rules, form and flow centres (administrators), the invoice pool and QR invoicing, the analysis.
        if (isSuperAdmin(ui)) item { EnterpriseMenuLambda(2, menu).invoke(this, currentComposer, 0) }
        if (isAdminRole(ui)) item { EnterpriseMenuLambda(4, menu).invoke(this, currentComposer, 0) }
        item { EnterpriseMenuLambda(8, menu).invoke(this, currentComposer, 0) }
        item { EnterpriseMenuLambda(10, menu).invoke(this, currentComposer, 0) }
        item { MenuDivider() }
        item { ActionCard(Icons.Outlined.Palette, "外观", "${themeMode.label} · ${colorMode.label}", { go("appearance") }, Modifier.testTag("menu_appearance")) }
        item { ActionCard(Icons.Outlined.Info, "关于与更新", "检查、下载、校验并进入系统安装", { go("updates") }) }
        item {
            ActionCard(Icons.Outlined.Email, "联系支持", "support@app.example · 点击复制", {
                clipboard.setText(AnnotatedString("support@app.example"))
                viewModel?.setMessage("已复制支持邮箱")
            })
        }
        item { OutlinedButton({ logoutConfirm.value = true }, Modifier.fillMaxWidth().testTag("logout")) { Text("退出登录") } }
    }
}

/** The personal DeepSeek section: endpoint, model and key, saved on the device; [removeKey] asks before the key is cleared. */
@Composable
fun DeepSeekConfigContent(ui: AppUiState, viewModel: AssistantViewModel?, modelInput: MutableState<String>, endpointInput: MutableState<String>, draftKey: MutableState<String>, removeKey: MutableState<Boolean>, configured: Boolean) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        StatusTag(if (configured) "本机已配置 Key · ${ui.aiConfig.model}" else "待配置", configured)
        LabeledTextField("接口地址", endpointInput.value, { endpointInput.value = it }, Icons.Outlined.Link)
        LabeledTextField("模型", modelInput.value, { modelInput.value = it }, Icons.Outlined.SmartToy)
        LabeledTextField("API Key", draftKey.value, { draftKey.value = it }, Icons.Outlined.Key)
        // The typed key is dropped once it is handed to the view model.
        Button({ viewModel?.saveAiConnection(endpointInput.value.trim(), modelInput.value.trim(), draftKey.value.trim()); draftKey.value = "" }, Modifier.fillMaxWidth(), enabled = !ui.busy && endpointInput.value.isNotBlank() && modelInput.value.isNotBlank() && draftKey.value.isNotBlank()) { Text("保存配置") }
        if (configured) Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton({ viewModel?.testAiConnection() }, enabled = !ui.busy) { Text("测试连接") }
            TextButton({ removeKey.value = true }, enabled = !ui.busy) { Text("清除 Key") }
        }
        BusyAndMessage(ui)
    }
}

/** The enterprise AI service: its status card, and for the super administrator the form that the server verifies before enabling. */
@Composable
fun ScreenContent2(ui: AppUiState, service: AiServiceStatus, viewModel: AssistantViewModel?, modelInput: MutableState<String>, endpointInput: MutableState<String>, selectedModel: MutableState<String>, disableAi: MutableState<Boolean>, enabled: Boolean, configured: Boolean, superAdmin: Boolean) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Panel("服务状态") {
            StatusTag(if (enabled) "可用" else "待配置", enabled)
            if (service.reason.isNotBlank()) BodyText(service.reason)
            InfoRow("服务地址", service.endpoint.ifBlank { "未配置" })
            InfoRow("模型", service.model.ifBlank { "未配置" })
            if (configured) InfoRow("配置版本", "v${service.configVersion}")
            if (service.verifiedAt > 0) InfoRow("最近验证", java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(java.util.Date(service.verifiedAt)))
            BodyText("Key 由服务端保管，成员设备不保存企业 Key。")
        }
        if (superAdmin) {
            LabeledTextField("接口地址", endpointInput.value, { endpointInput.value = it }, Icons.Outlined.Link)
            LabeledTextField("模型", modelInput.value, { modelInput.value = it }, Icons.Outlined.SmartToy)
            // A blank key keeps the key the server already holds.
            LabeledTextField(if (configured) "API Key（留空则沿用）" else "API Key", selectedModel.value, { selectedModel.value = it }, Icons.Outlined.Key)
            Button({ viewModel?.saveEnterpriseAi(endpointInput.value.trim(), modelInput.value.trim(), selectedModel.value.trim()); selectedModel.value = "" }, Modifier.fillMaxWidth(), enabled = !ui.busy && endpointInput.value.isNotBlank() && modelInput.value.isNotBlank() && (configured || selectedModel.value.isNotBlank())) { Text(if (configured) "验证并更新" else "测试并启用") }
            if (enabled) TextButton({ disableAi.value = true }, enabled = !ui.busy) { Text("停用企业 AI 服务") }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton({ viewModel?.refreshAiService() }, enabled = !ui.busy) { Text("刷新状态") }
            if (enabled) OutlinedButton({ viewModel?.testEnterpriseAi() }, enabled = !ui.busy) { Text("测试连接") }
        }
        BusyAndMessage(ui)
    }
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
