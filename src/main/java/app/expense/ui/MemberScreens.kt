/*
 * Compose screens for an enterprise cloud account. With no cloud session in the app state, it
 * shows a sign-in or registration form. With a session, it shows the enterprise name and role, a
 * password form, and, for admins, an invite panel and a searchable member list. Member rows never
 * call the view model directly: they only store a target member, and confirmation dialogs composed
 * after the page read that target and call AuthViewModel. Role codes come from ROLES and are shown
 * through roleLabel, while member data is read from AuthViewModel's uiStateFlow.
 */
@file:JvmName("MemberScreens")

package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.GroupAdd
import androidx.compose.material.icons.outlined.HowToReg
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PersonOff
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.expense.components.AppDialog
import app.expense.components.LabeledTextField
import app.expense.design.DialogTone
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.enterpriseId
import app.expense.sync.enterpriseName
import app.expense.sync.inviteCode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.CoroutineScope

/**
 * Role codes offered for selection, in chip order. SUPER_ADMIN is not in this list, so roleLabel
 * can display it but RoleSelector never offers it.
 */
val ROLES = listOf("EMPLOYEE", "APPROVER", "FINANCE", "ADMIN")

/** The roles, as the registration request reads them before it is sent (SubmitInvoiceAction). */
@JvmField
val items: List<String> = ROLES

/**
 * Owns every field, mode flag and dialog target of the page. rememberSaveable keeps the mode
 * switches, enterprise code, name, invite code and phone across recreation. Passwords, the search
 * query and dialog targets use plain remember, so they start empty again after recreation.
 */
@Composable
fun EnterpriseScreen(ui: AppUiState, vm: AssistantViewModel, back: () -> Unit) {
    // viewModel returns the AuthViewModel held by the nearest ViewModelStoreOwner, so the same
    // instance serves every recomposition of this screen.
    val authVm = viewModel<AuthViewModel>()
    val state by authVm.uiStateFlow.collectAsState()
    var asRegister by rememberSaveable { mutableStateOf(false) }
    var enterprise by rememberSaveable { mutableStateOf("") }
    var employee by rememberSaveable { mutableStateOf("") }
    var joinCode by rememberSaveable { mutableStateOf("") }
    var joinExisting by rememberSaveable { mutableStateOf(false) }
    var memberQuery by remember { mutableStateOf("") }
    var phone by rememberSaveable { mutableStateOf("") }
    var confirm by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var showPasswordForm by rememberSaveable { mutableStateOf(false) }
    var oldPassword by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmNewPassword by remember { mutableStateOf("") }
    var confirmPasswordChange by remember { mutableStateOf(false) }
    var confirmLogout by remember { mutableStateOf(false) }
    // At most one member per kind of action is pending at a time; a non-null target opens the
    // matching dialog further down.
    var reviewTarget by remember { mutableStateOf<CloudMemberUi?>(null) }
    // The state holders themselves are kept because DialogContent receives and writes into them.
    // The delegated vars below read and write the same holders, so the confirm button sees any
    // change made in the dialog.
    val reviewApproveState = remember { mutableStateOf(true) }
    var reviewApprove by reviewApproveState
    val reviewRoleState = remember { mutableStateOf("EMPLOYEE") }
    var reviewRole by reviewRoleState
    var removeTarget by remember { mutableStateOf<CloudMemberUi?>(null) }
    var toggleTarget by remember { mutableStateOf<CloudMemberUi?>(null) }
    // The states of the password form (PasswordScreenLambda) and of the invite panel (MemberPanelContent).
    val passwordFields = remember { List(3) { mutableStateOf<Any?>("") } }
    // Typed as Any? for the helper it is passed to, so the code compares it with "== true" and
    // casts it to MutableState<Boolean> when handing it to SettingsUpdateAction.
    val passwordConfirm = remember { mutableStateOf<Any?>(false) }
    val passwordForm = remember { mutableStateOf<Any?>(PasswordFormState()) }
    // Reassigned on every recomposition so the password form follows the current loading flag;
    // while a request runs it holds PasswordFormState(true).
    passwordForm.value = PasswordFormState(state.loading)
    val inviteRole = remember { mutableStateOf<Any?>("EMPLOYEE") }
    val inviteSync = remember { mutableStateOf<Any?>(SyncStatus()) }

    // Passwords are not kept once the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            password = ""
            oldPassword = ""
            newPassword = ""
            confirmNewPassword = ""
        }
    }
    val cloud = ui.cloud
    // Restarts whenever the signed-in user id or enterprise id changes, including both becoming
    // null, and cancels the previous run.
    LaunchedEffect(cloud?.userId, cloud?.enterpriseId) {
        (RefreshMembersCoroutine(authVm, ui, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    // A second State for the same flow is passed as a holder, so LogoutEffect can read the newest
    // value rather than the snapshot captured in state.
    val accountState = authVm.uiStateFlow.collectAsState()
    // Relaunched each time successSerial changes, so LogoutEffect runs once per new success value
    // and not on unrelated recompositions.
    LaunchedEffect(state.successSerial) {
        LogoutEffect(vm, accountState)(this)
    }

    PageScaffold("企业云端", "真实身份 · 企业隔离 · 在线办理", back) {
        val current = ui.cloud
        // A null cloud session selects the sign-in and registration form.
        if (current == null) {
            Text(if (asRegister) "注册企业云端账号" else "登录企业云端", style = MaterialTheme.typography.titleMedium)
            if (asRegister) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(selected = !joinExisting, onClick = { joinExisting = false }, label = { Text("创建企业") })
                    FilterChip(selected = joinExisting, onClick = { joinExisting = true }, label = { Text("加入企业") })
                }
                // Both joinCode and enterprise stay saved while switching, but only the field for
                // the chosen mode is shown and sent.
                if (joinExisting) {
                    OutlinedTextField(joinCode, { joinCode = it }, label = { Text("邀请码") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                } else {
                    OutlinedTextField(enterprise, { enterprise = it }, label = { Text("企业编码") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                }
                OutlinedTextField(employee, { employee = it }, label = { Text("姓名") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            }
            OutlinedTextField(phone, { phone = it }, label = { Text("手机号") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            PasswordField("密码", password) { password = it }
            if (asRegister) PasswordField("确认密码", confirm) { confirm = it }
            // Disabled while a request is loading, so repeated taps do not start overlapping
            // calls. Sign-in passes an empty enterprise. Joining passes an empty enterprise and
            // joinCode. Creating passes enterprise and an empty invite code. The phone doubles as
            // a registration argument in both register calls.
            Button(
                enabled = !state.loading,
                onClick = {
                    if (!asRegister) authVm.signIn(vm, "", phone, password)
                    else if (joinExisting) authVm.register(vm, "", phone, password, confirm, employee, phone, joinCode)
                    else authVm.register(vm, enterprise, phone, password, confirm, employee, phone, "")
                },
                modifier = Modifier.fillMaxWidth()
            ) { Text(if (state.loading) "处理中…" else if (asRegister) "注册企业账号" else "登录企业云端") }
            // Switching between sign-in and registration keeps everything already typed.
            TextButton(onClick = { asRegister = !asRegister }) {
                Text(if (asRegister) "已有账号？去登录" else "需要注册？创建企业云端账号")
            }
            // The account switch: the enterprise entry's sign-in panel (the phone registration request reviewed by
            // the super administrator, joining with an invite code) or the way into the local trial space.
            AccountSwitch(ui, vm, authVm)
        } else {
            // An unknown role code is shown as "待确认" via roleLabel.
            Text("${current.enterpriseName} · ${roleLabel(current.role)}", style = MaterialTheme.typography.titleMedium)
            TextButton(onClick = { showPasswordForm = !showPasswordForm }) { Text("修改登录密码") }
            if (showPasswordForm) {
                // Invoked with PageScaffold's content scope as receiver; the three field holders
                // are shared with SettingsUpdateAction in the confirm dialog below.
                PasswordScreenLambda(passwordFields[0], passwordFields[1], passwordFields[2], passwordForm, passwordConfirm, 0).invoke(this)
            }
            // Only ADMIN and SUPER_ADMIN see the invite panel, search and member management.
            if (current.role == "ADMIN" || current.role == "SUPER_ADMIN") {
                MemberPanelContent(inviteRole, ui, vm, inviteSync, 3).invoke(this, currentComposer, 0)
                OutlinedTextField(memberQuery, { memberQuery = it }, label = { Text("搜索成员") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                MembersSection(
                    current.userId,
                    state.members.filter {
                        // Case-sensitive substring match on name or phone, recomputed on each
                        // recomposition from the full list. For example, the query "138" keeps
                        // every member whose phone contains 138, and a blank query keeps everyone.
                        memberQuery.isBlank() || it.name.contains(memberQuery) || it.phone.contains(memberQuery)
                    },
                    state.loading,
                    authVm::refreshMembers,
                    onReview = { member, approve ->
                        reviewApprove = approve
                        reviewRole = member.requestedRole
                        reviewTarget = member
                    },
                    onToggle = { toggleTarget = it },
                    onRemove = { removeTarget = it }
                )
            }
            // Only opens the confirmation; signOutCloud runs from that dialog.
            Button({ confirmLogout = true }, modifier = Modifier.fillMaxWidth()) { Text("登出") }
        }
        // Shown in both the signed-in and signed-out views and cleared through clearMessage.
        MiniNotice(state.message, authVm::clearMessage)
    }

    if (confirmLogout) {
        // The flag is reset before signOutCloud, so the dialog closes whatever the sign-out does
        // next.
        ConfirmDialog(
            "退出企业账号？",
            "将撤销当前设备的登录凭据。企业云端单据仍由企业保留。",
            "确认退出",
            destructive = true,
            onDismiss = { confirmLogout = false },
            onConfirm = { _, _ ->
                confirmLogout = false
                vm.signOutCloud()
            }
        )
    }
    // Visible while ui.inviteCode is non-null; clearInvite is the dismiss action, so closing
    // clears the code and thereby hides the dialog.
    if (ui.inviteCode != null) {
        AppDialog(
            "成员邀请码",
            vm::clearInvite,
            Icons.Outlined.GroupAdd,
            message = "把这段码发给同事，对方在登录页选“加入企业”即可注册。",
            content = { Text(ui.inviteCode.orEmpty(), style = MaterialTheme.typography.headlineSmall) },
            confirmButton = { ClearButtonContent(vm, 0).invoke(currentComposer, 0) }
        )
    }
    // Opened by the password form writing true into passwordConfirm; dismissing writes false back.
    if (passwordConfirm.value == true) {
        ConfirmDialog(
            "确认修改登录密码？",
            "修改后当前登录会话会失效，需要用新密码重新登录。",
            "确认修改",
            onDismiss = { passwordConfirm.value = false },
            onConfirm = SettingsUpdateAction(authVm, passwordConfirm as MutableState<Boolean>, passwordFields[0], passwordFields[1], passwordFields[2], 1)
        )
    }
    // A local copy allows the smart cast and lets the confirm lambda keep this member after
    // reviewTarget is reset to null.
    val reviewing = reviewTarget
    if (reviewing != null) {
        // Approve gives the brand tone and the HowToReg icon; reject gives the danger tone and the
        // PersonOff icon.
        val title = if (reviewApprove) "通过注册申请" else "拒绝注册申请"
        val message = "请核对 ${reviewing.name}（${reviewing.phone}）的申请，此操作会写入企业审计记录。"
        AppDialog(
            title,
            { reviewTarget = null },
            if (reviewApprove) Icons.Outlined.HowToReg else Icons.Outlined.PersonOff,
            if (reviewApprove) DialogTone.BRAND else DialogTone.DANGER,
            message,
            content = { DialogContent(reviewApproveState, reviewRoleState, 0)() },
            dismissButton = { TextButton(onClick = { reviewTarget = null }) { Text("取消") } },
            confirmButton = {
                Button(
                    enabled = !state.loading,
                    onClick = {
                        authVm.review(reviewing.id, reviewApprove, reviewRole)
                        reviewTarget = null
                    }
                ) { Text(title) }
            }
        )
    }
    // Captured locally so the confirm lambda still has the member after removeTarget becomes null.
    val removing = removeTarget
    if (removing != null) {
        val message = "将撤销 ${removing.name} 的登录权限，保留历史单据、审批及审计。"
        ConfirmDialog(
            "移除这个账号？",
            message,
            "确认移除",
            destructive = true,
            onDismiss = { removeTarget = null },
            onConfirm = { _, _ ->
                removeTarget = null
                authVm.removeMember(removing.id)
            }
        )
    }
    val toggling = toggleTarget
    if (toggling != null) {
        // The request sends the opposite of this value: an active member is deactivated, an
        // inactive one is reactivated.
        val active = toggling.active
        val title = if (active) "确认停用成员？" else "确认启用成员？"
        val verb = if (active) "撤销" else "恢复"
        val message = "将$verb ${toggling.name} 的企业访问权限，并记录审计日志。"
        val confirmLabel = if (active) "确认停用" else "确认启用"
        ConfirmDialog(
            title,
            message,
            confirmLabel,
            onDismiss = { toggleTarget = null },
            onConfirm = { _, _ ->
                toggleTarget = null
                authVm.setMemberActive(toggling.id, !active)
            }
        )
    }
}

/** A titled member section, as its restart (WrapperContent kind 1) calls it: refresh, the [items] as member rows, then [content]. */
@Composable
fun memberSection(text: String, items: List<*>, enabled: Boolean, onClick: () -> Unit, content: @Composable () -> Unit, onValueChange: (CloudMemberUi) -> Unit, onFocusChange: (CloudMemberUi) -> Unit) {
    SectionCard(text) {
        TextButton(onClick = onClick, enabled = enabled) { Text("刷新成员") }
        items.filterIsInstance<CloudMemberUi>().forEach { MemberComposables.memberRow(roleLabel(it.requestedRole), it, enabled, {}, onValueChange, onFocusChange) }
        content()
    }
}

/**
 * Lists the members in the order given, with refresh and every row action disabled while busy.
 */
@Composable
private fun MembersSection(
    currentUserId: String,
    members: List<CloudMemberUi>,
    busy: Boolean,
    onRefresh: () -> Unit,
    onReview: (CloudMemberUi, Boolean) -> Unit,
    onToggle: (CloudMemberUi) -> Unit,
    onRemove: (CloudMemberUi) -> Unit
) {
    SectionCard("成员与注册审核") {
        TextButton(onClick = onRefresh, enabled = !busy) { Text("刷新成员") }
        members.forEach { member ->
            MemberRow(currentUserId, member, busy, onReview, onToggle, onRemove)
        }
    }
}

/**
 * The action row depends on status. PENDING gets approve and reject. REMOVED gets a note only. Any
 * other member who is neither the current user nor SUPER_ADMIN gets enable/disable and remove. The
 * rest get the current-admin label.
 */
@Composable
private fun MemberRow(
    currentUserId: String,
    member: CloudMemberUi,
    busy: Boolean,
    onReview: (CloudMemberUi, Boolean) -> Unit,
    onToggle: (CloudMemberUi) -> Unit,
    onRemove: (CloudMemberUi) -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.Person, null, tint = MaterialTheme.colorScheme.primary)
            Column(Modifier.weight(1f)) {
                // Blank names fall back to a placeholder label.
                Text(if (member.name.isBlank()) "未命名成员" else member.name, style = MaterialTheme.typography.titleSmall)
                Text(member.phone, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            // Pending members show the role they applied for, since their granted role is not yet
            // decided.
            Text(
                roleLabel(if (member.status == "PENDING") member.requestedRole else member.role),
                style = MaterialTheme.typography.labelMedium
            )
        }
        if (member.status == "PENDING") {
            Text(
                "待审核 · 申请角色：" + roleLabel(member.requestedRole),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Button(onClick = { onReview(member, true) }, enabled = !busy) { Text("通过") }
                OutlinedButton(onClick = { onReview(member, false) }, enabled = !busy) { Text("拒绝") }
            }
        } else if (member.status == "REMOVED") {
            Text("已移除 · 历史资料保留")
        } else if (member.id != currentUserId && member.role != "SUPER_ADMIN") {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(if (member.active) "可登录" else "已停用", Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                // Enable/disable works only for status "APPROVED", while remove stays available
                // for every status reaching this branch.
                OutlinedButton(onClick = { InvokeWithArgument(onToggle, member, 0).invoke() }, enabled = !busy && member.status == "APPROVED") {
                    Text(if (member.active) "停用" else "启用")
                }
                TextButton(onClick = { InvokeWithArgument(onRemove, member, 1).invoke() }, enabled = !busy) { Text("移除") }
            }
        } else {
            Text(
                "当前管理员账号",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * LabeledTextField with the lock icon, used for every password input on the sign-in form.
 */
@Composable
internal fun PasswordField(label: String, value: String, onValueChange: (String) -> Unit) {
    LabeledTextField(label, value, onValueChange, icon = Icons.Outlined.Lock)
}

/**
 * One chip per ROLES code; a chip is selected when its code equals selected, so a value outside
 * ROLES leaves none selected. onChange receives the code, not the label.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RoleSelector(label: String, selected: String, onChange: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(label, style = MaterialTheme.typography.labelLarge)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ROLES.forEach { role ->
                FilterChip(selected = role == selected, onClick = { onChange(role) }, label = { Text(roleLabel(role)) })
            }
        }
    }
}

/**
 * Builds the lookup on each call. For example, "FINANCE" gives "财务", and any code not listed, such
 * as "OWNER", gives "待确认".
 */
fun roleLabel(code: String): String = mapOf(
    "EMPLOYEE" to "员工", "APPROVER" to "审批人", "FINANCE" to "财务",
    "ADMIN" to "管理员", "SUPER_ADMIN" to "超级管理员"
).getOrDefault(code, "待确认")

// route table: the enterprise settings page ("cloud_settings") under the name AppRouteContent calls it by.
object InvoiceOptions {
    /** Read by the compiled files (InvoiceInputHandler) to make sure this object is initialised. */
    const val options = 0

    /** The roles the enterprise pages offer, read before the members' jobs run. */
    val items: List<String> = ROLES

    // Shows EnterpriseScreen with the same arguments.
    @Composable fun cloudSettings(ui: AppUiState, vm: AssistantViewModel, back: () -> Unit) = EnterpriseScreen(ui, vm, back)
}
