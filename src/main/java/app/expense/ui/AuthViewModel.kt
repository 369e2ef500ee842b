package app.expense.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.bindings.ServiceBindings
import app.expense.sync.AssistantViewModel
import app.common.ComparatorAdapter
import app.data.SecureStore as UpdateManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AuthViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Compared with the token captured in runGuarded; a mismatch means the result belongs to
     * another identity.
     */
    @Volatile private var identityVersion = 0L
    // Identity version the current worker thread is running for
    private val identityToken = ThreadLocal<Long>()
    val cipher = ServiceBindings(3)
    private val sessionStore = UpdateManager(application, "cloud_session")
    val uiState = MutableStateFlow(CloudAccountUiState())
    val uiStateFlow = uiState.asStateFlow()
    val _sessionState get() = uiState

    fun signedRequest(path: String, body: JSONObject): JSONObject {
        // Fails before any network call when there is no stored session.
        val pass = sessionStore.getKeyChars() ?: throw IllegalStateException("当前没有有效企业会话，请先登录")
        val config = sessionStore.loadConfig()
        return cipher.postJson(config.baseUrl, path, body, pass)
    }

    fun checkIdentity() {
        val token = identityToken.get()
        val version = identityVersion
        // Outside the block started by runGuarded the token is unset, so this always throws there.
        if (token == null || token != version) throw CancellationException("Identity changed")
    }

    fun runGuarded(action: () -> Unit, label: String) {
        // Only one guarded action runs at a time; a call made while busy is dropped silently.
        if (uiState.value.busy) return
        uiState.value = uiState.value.copy(busy = true, busyLabel = label, message = null, error = null)
        val token = identityVersion
        viewModelScope.launch {
            try {
                // The context element makes identityToken return the captured version on whichever
                // IO thread runs the action.
                withContext(Dispatchers.IO + identityToken.asContextElement(token)) {
                    action()
                }
            } catch (throwable: Throwable) {
                // Failures from a stale identity are dropped so they cannot overwrite the new
                // identity's state.
                if (identityVersion == token) {
                    uiState.value = uiState.value.copy(busy = false, busyLabel = "", error = throwable.message ?: throwable.toString())
                }
            } finally {
                // Runs after the catch block too; copy keeps any error that was just set.
                if (identityVersion == token) {
                    uiState.value = uiState.value.copy(busy = false, busyLabel = "")
                }
            }
        }
    }

    fun updateState(operation: String, message: String) {
        checkIdentity()
        val value = uiState.value
        // successSerial grows on every success, so two identical messages can still be told apart.
        uiState.value = value.copy(message = message, error = null, successSerial = value.successSerial + 1, lastSuccess = operation)
    }

    fun loadMembers(message: String) {
        val data = signedRequest("members", JSONObject())
        val array = data.optJSONArray("members")
        val memberList = buildList {
            // A missing array gives an empty list, and entries that are not objects are skipped.
            if (array != null) {
                for (i in 0 until array.length()) {
                    val memberObj = array.optJSONObject(i) ?: continue
                    add(CloudMemberUi(
                        id = memberObj.optString("id"), phone = memberObj.optString("phone"),
                        name = memberObj.optString("name"), role = memberObj.optString("role", "EMPLOYEE"),
                        requestedRole = memberObj.optString("requestedRole", memberObj.optString("role", "EMPLOYEE")),
                        approvalStatus = memberObj.optString("approvalStatus", "APPROVED"),
                        active = memberObj.optBoolean("active", false), createdAt = memberObj.optLong("createdAt", 0L)
                    ))
                }
            }
        }
        val comparator = SortComparator(2)
        val finalList = memberList.sortedWith(ComparatorAdapter(2, comparator))
        // Checked before writing, so a request from a previous identity cannot replace the member
        // list.
        checkIdentity()
        uiState.value = uiState.value.copy(members = finalList)
        updateState("members", message)
    }

    fun submitRegistration(server: String, account: String, name: String, password: String, registerRole: String) {
        runGuarded(RegistrationAction(account, name, password, registerRole, this, server), "正在提交注册申请")
    }

    /** Signs in to the enterprise cloud through the main view model, in the enterprise of the typed company code when one is given. */
    fun signIn(sync: AssistantViewModel?, company: String, account: String, password: String) {
        sync?.signIn(sync.stateHolder.value.cloudEndpoint, account.trim(), password, company.trim())
    }

    /** Registers a new enterprise (with a company name) or joins one (with an invite code) through the main view model. */
    fun register(sync: AssistantViewModel?, company: String, account: String, password: String, confirmPassword: String, name: String, phone: String, invite: String) {
        if (password != confirmPassword) {
            uiState.value = uiState.value.copy(error = "两次输入的密码不一致")
            return
        }
        sync?.signIn(sync.stateHolder.value.cloudEndpoint, account.trim(), password, company.trim(), name.trim(), invite.trim())
    }

    /** A signed cloud action whose answer the caller does not read. */
    fun runAction(action: String, payload: JSONObject) {
        signedRequest(action, payload)
    }

    /** A guarded member action with its busy label. */
    fun runAction(action: () -> Unit, label: String) = runGuarded(action, label)

    fun setMessage(message: String) {
        uiState.value = uiState.value.copy(message = message, error = null)
    }

    /** A signed cloud call whose answer the caller may read. */
    fun request(action: String, payload: JSONObject): JSONObject = signedRequest(action, payload)

    /** After a member change: reloads the member list and shows [message]. */
    fun showMessage(message: String) = loadMembers(message)

    /** The sign-in panel's registration request (SubmitInvoiceAction): endpoint, phone, name, password and requested role. */
    fun submit(server: String, account: String, name: String, password: String, registerRole: String) =
        submitRegistration(server, account, name, password, registerRole)

    /**
     * The identity generation (RefreshMembersCoroutine bumps it on a new session): the guarded actions still
     * running for an older one are discarded.
     */
    var refreshGeneration: Long
        get() = identityVersion
        set(value) { identityVersion = value }

    /** The member store's state under the name RefreshMembersCoroutine resets it by. */
    val accountState get() = uiState

    /** A guarded member job with its busy label. */
    fun runWithStatus(action: () -> Unit, label: String) = runGuarded(action, label)

    /** A guarded job given as an ActionTask (the password change of SettingsUpdateAction). */
    fun runGuarded(task: ActionTask, label: String) = runGuarded({ task.invoke() }, label)

    fun refreshMembers() = runGuarded({ loadMembers("成员列表已刷新") }, "正在刷新成员与注册申请")

    fun clearMessage() {
        uiState.value = uiState.value.copy(message = null, error = null)
    }

    fun changePassword(currentPassword: String, newPassword: String, confirmPassword: String) =
        runGuarded({ ActionTask(currentPassword, newPassword, confirmPassword, this, 1).invoke() }, "正在修改登录密码")

    fun review(id: String, approved: Boolean, role: String) =
        runGuarded(ApplicationSubmitCallback(id, role, this, approved), if (approved) "正在通过注册申请" else "正在拒绝注册申请")

    fun removeMember(id: String) = runGuarded(app.expense.sync.SyncTask(4, this, id), "正在移除成员")

    fun setMemberActive(id: String, active: Boolean) =
        runGuarded(SetMemberActiveAction(id, this, active), if (active) "正在启用成员" else "正在停用成员")

    companion object {
        val ROLES: List<String> = listOf("EMPLOYEE", "APPROVER", "FINANCE", "ADMIN")
    }
}

/** The cloud account and member store under the names its screens use. */
typealias AccountViewModel = AuthViewModel
typealias CloudMemberStore = AuthViewModel
