/*
 * Renders the sign-in panel as a tabbed form whose selected tab, field values and status all live
 * in MutableState holders supplied by the caller. The tab string picks which fields appear and
 * which view-model action the button fires. Each field writes straight back to its shared state,
 * so values typed on one tab reappear on another, except the password. Every button is disabled
 * while the auth status is busy or the form state is loading, which stops a second submit starting
 * while one is still running.
 */
package app.expense.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense3.showSelector
import app.expense3.showTextField

/**
 * Keeps no state of its own, and Content reads each holder's value, so Compose redraws the panel
 * whenever any of these states changes.
 */
internal class AuthPanelContent(
    private val tabState: MutableState<String>,
    private val accountState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val roleState: MutableState<String>,
    private val formState: AppUiState,
    private val authViewModel: AuthViewModel,
    private val companyState: MutableState<String>,
    private val assistantViewModel: AssistantViewModel,
    private val enterpriseNameState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val statusState: MutableState<AuthStatus>,
    private val adminCodeState: MutableState<String>,
    private val inviteCodeState: MutableState<String>,
) {
    @Composable
    fun LazyItemScope.Item() {
        Panel {
            Content()
        }
    }

    @Composable
    fun ColumnScope.Content() {
        Text("进入企业空间", style = MaterialTheme.typography.titleLarge)
        Text("手机号注册申请由超级管理员审核，通过后才能登录。密码只在本次输入期间保留，不会写入业务日志。", style = MaterialTheme.typography.bodySmall)
        val tabs = listOf("登录", "注册申请", "邀请码加入")
        // Switching tabs clears the password, so a password typed for one action is never sent by
        // another; the other fields keep their values.
        showSelector("账户操作", tabState.value, tabs) { tabState.value = it; passwordState.value = "" }
        // Any tab value other than the three labels matched here, including the invite-code tab,
        // falls through to the invite form in the else branch.
        when (tabState.value) {
            "注册申请" -> {
                showTextField("手机号", accountState.value, { accountState.value = it }, numeric = true)
                showTextField("姓名", nameState.value, { nameState.value = it })
                labeledField("密码（至少 8 位）", passwordState.value, { passwordState.value = it })
                roleSelector("申请角色", roleState.value, { roleState.value = it })
                // Gets the state holders rather than their current values, so the action reads
                // whatever the fields hold when it is invoked.
                Button(onClick = { SubmitInvoiceAction(authViewModel, companyState, accountState, nameState, passwordState, roleState, 0).invoke() }, modifier = Modifier.fillMaxWidth(), enabled = !statusState.value.busy && !formState.loading, content = Strings.registerButtonContent)
            }
            "管理员开通" -> {
                showTextField("管理员账号", accountState.value, { accountState.value = it })
                showTextField("姓名", nameState.value, { nameState.value = it })
                showTextField("企业名称", enterpriseNameState.value, { enterpriseNameState.value = it })
                labeledField("密码（至少 8 位）", passwordState.value, { passwordState.value = it })
                labeledField("管理员开通码", adminCodeState.value, { adminCodeState.value = it })
                // Sends the six field values as they stand at click time, with no input check
                // before enabling the button.
                Button(onClick = { assistantViewModel.activateAdmin(companyState.value, accountState.value, passwordState.value, enterpriseNameState.value, nameState.value, adminCodeState.value) }, modifier = Modifier.fillMaxWidth(), enabled = !statusState.value.busy && !formState.loading, content = Strings.adminButtonContent)
            }
            "登录" -> {
                showTextField("手机号或账号", accountState.value, { accountState.value = it })
                labeledField("密码", passwordState.value, { passwordState.value = it })
                // Login is the only button that also checks input: an account of only spaces or an
                // empty password keeps it disabled.
                Button(onClick = { assistantViewModel.login(companyState.value, accountState.value, passwordState.value) }, modifier = Modifier.fillMaxWidth(), enabled = !statusState.value.busy && !formState.loading && !accountState.value.isBlank() && passwordState.value.isNotEmpty(), content = Strings.loginButtonContent)
            }
            else -> {
                showTextField("账号", accountState.value, { accountState.value = it })
                showTextField("姓名", nameState.value, { nameState.value = it })
                labeledField("密码（至少 8 位）", passwordState.value, { passwordState.value = it })
                labeledField("一次性邀请码", inviteCodeState.value, { inviteCodeState.value = it })
                // Like registration, gets the state holders themselves, so the invite code and
                // other fields are read when the action runs.
                Button(onClick = { SaveDraftAction(assistantViewModel, companyState, accountState, passwordState, nameState, inviteCodeState, 0).invoke() }, modifier = Modifier.fillMaxWidth(), enabled = !statusState.value.busy && !formState.loading, content = Strings.inviteButtonContent)
            }
        }
    }
}
