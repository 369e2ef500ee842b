/*
 * Shows one of three sign-in forms, picked by `route`: login, joining with an invite code, or a
 * registration request. All form values live in `MutableState` holders owned by the caller, so the
 * text typed here stays there when the route changes. Each form enables its primary button only
 * when the shared busy and loading flags are both off and its own field checks pass. On click it
 * hands the current values to a view model: `viewModel` for login and join, `registerViewModel`
 * for registration.
 */
package app.expense.ui

import W2.l8
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel

@Composable
fun AnimatedContentScope.AuthContent(
    route: AppState,
    state: AppUiState,
    server: MutableState<String>,
    account: MutableState<String>,
    name: MutableState<String>,
    password: MutableState<String>,
    inviteCode: MutableState<String>,
    registerRole: MutableState<String>,
    cloudSession: MutableState<CloudAccountUiState>,
    viewModel: AssistantViewModel,
    registerViewModel: AuthViewModel
) {
    // Adds 14 dp between each field and button in whichever form is shown.
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        when (route) {
            AppState.LanLogin -> {
                InvoiceFormField("手机号或账号", account.value, { account.value = it }, X2.J_2.a(), KeyboardType.Text)
                // The keyboard Done action sends the same server, account and password to
                // `saveConfig` as the button below.
                InvoiceFormPasswordField("密码", password.value, { password.value = it }, onDone = {
                    viewModel.saveConfig(server.value, account.value, password.value)
                })
                // Enabled only if `state.isBusy` and `cloudSession.value.isLoading` are both false
                // and neither field is blank; a password of only spaces leaves it disabled.
                InvoiceFormPrimaryButton("登录企业空间", !state.isBusy && !cloudSession.value.isLoading && account.value.isNotBlank() && password.value.isNotBlank()) {
                    viewModel.saveConfig(server.value, account.value, password.value)
                }
            }

            AppState.Join -> {
                InvoiceFormField("账号", account.value, { account.value = it }, X2.J_2.a(), KeyboardType.Text)
                InvoiceFormField("姓名", name.value, { name.value = it }, l8.a(), KeyboardType.Text)
                InvoiceFormPasswordField("设置密码（至少 8 位）", password.value, { password.value = it })
                InvoiceFormPasswordField("一次性邀请码", inviteCode.value, { inviteCode.value = it })
                // The password check counts characters, spaces included: "1234567" (7) keeps the
                // button off and "12345678" (8) turns it on. The invite code only has to be
                // non-blank.
                InvoiceFormPrimaryButton("加入并登录", !state.isBusy && !cloudSession.value.isLoading && account.value.isNotBlank() && name.value.isNotBlank() && password.value.length >= 8 && inviteCode.value.isNotBlank()) {
                    // The argument order here is password before name.
                    viewModel.joinEnterprise(server.value, account.value, password.value, name.value, inviteCode.value)
                }
            }

            AppState.Setup -> {
                // This form asks for a phone number with a phone keyboard, where the login and
                // join forms use a text keyboard.
                InvoiceFormField("手机号", account.value, { account.value = it }, X2.z2_2.a(), KeyboardType.Phone)
                InvoiceFormField("真实姓名", name.value, { name.value = it }, l8.a(), KeyboardType.Text)
                InvoiceFormPasswordField("设置密码（至少 8 位）", password.value, { password.value = it })
                RoleSelectField("申请角色", registerRole.value, { registerRole.value = it })
                // The chosen role is not part of this condition, so only account, name and the
                // 8-character password decide whether submission is allowed.
                InvoiceFormPrimaryButton(
                    label = "提交注册申请",
                    enabled = !state.isBusy && !cloudSession.value.isLoading &&
                        account.value.isNotBlank() &&
                        name.value.isNotBlank() &&
                        password.value.length >= 8
                ) {
                    // Registration goes through `registerViewModel` rather than `viewModel`, using
                    // named arguments.
                    registerViewModel.submitRegistration(
                        server = server.value,
                        account = account.value,
                        name = name.value,
                        password = password.value,
                        registerRole = registerRole.value
                    )
                }
            }
        }
    }
}
