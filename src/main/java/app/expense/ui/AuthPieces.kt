package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.data.Notice
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.collectAsState

/** The member store's state as the sign-in panel reads it (busy while a guarded request runs). */
typealias AuthStatus = CloudAccountUiState

/** The member store's state as the account switch reads its pending error and notice. */
typealias AccountStatus = CloudAccountUiState

val CloudAccountUiState.notice: String? get() = message

/** Whether the app is running a request, as the sign-in panel reads it. */
val AppUiState.loading: Boolean get() = busy

/** The problems the last request reported, as the account switch shows them. */
val AppUiState.notices: List<Notice> get() = issues.map { Notice(it.message) }

/** A secret one-line field of the sign-in panel (passwords and codes), masked as typed. */
@Composable
fun labeledField(label: String, value: String, onChange: (String) -> Unit) {
    val options = app.widget.secretFieldOptions()
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true,
        visualTransformation = options.visualTransformation, keyboardOptions = options.keyboardOptions,
    )
}

/** The requested-role picker of the registration request. */
@Composable
fun roleSelector(label: String, selected: String, onChange: (String) -> Unit) = RoleSelector(label, selected, onChange)

/** The button labels of the sign-in panel and the invite dialog. */
internal object Strings {
    val registerButtonContent: @Composable RowScope.() -> Unit = { Text("提交注册申请") }
    val adminButtonContent: @Composable RowScope.() -> Unit = { Text("开通管理员账号") }
    val loginButtonContent: @Composable RowScope.() -> Unit = { Text("登录企业空间") }
    val inviteButtonContent: @Composable RowScope.() -> Unit = { Text("加入并登录") }
    @JvmField val clearInviteLabel: @Composable RowScope.() -> Unit = { Text("知道了") }
}

/** The two ways into the app that the account switch offers: an enterprise account, or the local trial space. */
enum class AccountEntryType(val label: String) { ENTERPRISE("企业账号"), LOCAL("本机体验空间") }

/** The account switch's choice of entry, in compiled form. */
fun AccountPicker(name: String, onSelect: (String) -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    composer.compose { EntryChips(name, onSelect) }

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun EntryChips(name: String, onSelect: (String) -> Unit) =
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        AccountEntryType.entries.forEach { FilterChip(it.name == name, { onSelect(it.name) }, { Text(it.label) }) }
    }

/** A chosen entry (kind 1): the switch takes it and the typed password is dropped. */
class AccountEntryCallback(
    @Suppress("unused") private val viewModel: AssistantViewModel, private val entry: MutableState<String>,
    private val password: MutableState<String>, @Suppress("unused") private val kind: Int,
) : (String) -> Unit {
    override fun invoke(name: String) {
        entry.value = name
        password.value = ""
    }
}

/** The entry panel's own choice (kind 3): the panel shows the entry and takes no choice of its own while [enabled] holds nothing to change. */
class ToggleCallback(@Suppress("unused") private val kind: Int, @Suppress("unused") private val enabled: Boolean) : (AccountEntryType) -> Unit {
    override fun invoke(type: AccountEntryType) = Unit
}

@Composable
internal fun LocalEntry() {
    val vm = androidx.lifecycle.viewmodel.compose.viewModel<AssistantViewModel>()
    Text("本机体验空间只保存在这台设备上，企业云端数据仍保留。", style = MaterialTheme.typography.bodySmall)
    Button({ vm.useLocal() }, Modifier.fillMaxWidth()) { Text("进入本机体验空间") }
}

/**
 * The enterprise entry's content: the sign-in panel (AuthPanelContent: sign-in, the phone registration
 * request, joining with an invite code) over the states the switch hands in, against the app's endpoint.
 */
class AccountSwitchContent(
    private val account: MutableState<String>,
    private val viewModel: AssistantViewModel,
    private val name: MutableState<String>,
    private val state: AppUiState,
    private val invite: MutableState<String>,
    private val tab: MutableState<String>,
    private val authViewModel: AuthViewModel,
    private val password: MutableState<String>,
    private val status: MutableState<AccountStatus>,
    private val role: MutableState<String>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) composer.skipToGroupEnd()
        else composer.compose { Panel(state) }
    }

    @Composable
    private fun Panel(ui: AppUiState) {
        val endpoint = remember(ui.cloudEndpoint) { mutableStateOf(ui.cloudEndpoint) }
        val panel = AuthPanelContent(
            tab, account, name, role, ui, authViewModel, endpoint, viewModel, rememberSaveable { mutableStateOf("") },
            password, status, remember { mutableStateOf("") }, invite,
        )
        androidx.compose.foundation.layout.Column(verticalArrangement = Arrangement.spacedBy(10.dp)) { with(panel) { Content() } }
    }
}

/**
 * The enterprise screen's sign-in part: the account switch (AccountSwitchPanel, 账号入口切换) over the states it
 * reads, its pending error and notice mirrored from the member store.
 */
@Composable
fun AccountSwitch(ui: AppUiState, vm: AssistantViewModel, authVm: AuthViewModel) {
    val status = authVm.uiStateFlow.collectAsState()
    val statusState = remember { mutableStateOf(status.value) }
    statusState.value = status.value
    AccountSwitchPanel(
        rememberSaveable { mutableStateOf(AccountEntryType.ENTERPRISE.name) }, vm, ui, !ui.busy, remember { mutableStateOf("") },
        remember { mutableStateOf("") }, statusState, rememberSaveable { mutableStateOf("") }, rememberSaveable { mutableStateOf("") },
        rememberSaveable { mutableStateOf("") }, rememberSaveable { mutableStateOf("注册申请") }, authVm, rememberSaveable { mutableStateOf("EMPLOYEE") },
    ).invoke(currentComposer, 0)
}

/** The account screens' holder, read before a registration request of the other entries is sent. */
object AccountScreens {
    @JvmField val initFlag: Int = 0
}
