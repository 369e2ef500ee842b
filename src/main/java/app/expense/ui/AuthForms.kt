package app.expense.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel

// issue 14: auth forms
/** The member store's state as the sign-in panel reads it (busy while a guarded request runs). */
typealias AuthStatus = CloudAccountUiState

/** A secret one-line field of the sign-in panel (passwords and codes), masked as typed. */
@Composable
fun labeledField(label: String, value: String, onChange: (String) -> Unit) =
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    )

/** The requested-role picker of the registration request: the member screens' RoleSelector. */
@Composable
fun roleSelector(label: String, selected: String, onChange: (String) -> Unit) = RoleSelector(label, selected, onChange)

/** The button labels of the sign-in panel. */
internal object Strings {
    val registerButtonContent: @Composable RowScope.() -> Unit = { Text("提交注册申请") }
    val adminButtonContent: @Composable RowScope.() -> Unit = { Text("开通管理员账号") }
    val loginButtonContent: @Composable RowScope.() -> Unit = { Text("登录企业空间") }
    val inviteButtonContent: @Composable RowScope.() -> Unit = { Text("加入并登录") }
}

/**
 * The enterprise screen's sign-in panel (AuthPanelContent) with the state it keeps: the phone registration
 * request, sign-in and joining with an invite code, against the endpoint the app is set to.
 */
@Composable
fun AuthPanel(ui: AppUiState, vm: AssistantViewModel, authVm: AuthViewModel) {
    val status = authVm.uiStateFlow.collectAsState()
    val statusState = remember { mutableStateOf(status.value) }
    statusState.value = status.value
    val panel = AuthPanelContent(
        rememberSaveable { mutableStateOf("注册申请") }, rememberSaveable { mutableStateOf("") },
        rememberSaveable { mutableStateOf("") }, rememberSaveable { mutableStateOf("EMPLOYEE") }, ui, authVm,
        remember(ui.cloudEndpoint) { mutableStateOf(ui.cloudEndpoint) }, vm, rememberSaveable { mutableStateOf("") },
        remember { mutableStateOf("") }, statusState, remember { mutableStateOf("") }, remember { mutableStateOf("") },
    )
    Column { with(panel) { Content() } }
}

/** Whether the app is running a request, as the sign-in panel reads it. */
val AppUiState.loading: Boolean get() = busy
