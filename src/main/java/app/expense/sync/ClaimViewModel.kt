/*
 * Holds the expense app's UI state and handles every screen action for it. Its own writable state
 * is combined with the repository's database flows and with the last pulled cloud snapshot into
 * the single StateFlow the screens read. Each write goes through runCommand. In the enterprise AI
 * mode runCommand posts a command to the cloud and keeps its operation id in shared preferences
 * until a response arrives. In other modes it runs the local write it was given. Long actions go
 * through runBusy, which lets one run at a time and turns an exception into a validation issue.
 * Most public members are other names that hand on to these methods or to job classes built with
 * this view model.
 */
package app.expense.sync

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.bindings.ServiceBindings
import app.data.StoredFile
import app.expense.ActionResult
import app.receipt.model.ActionItem
import app.expense.BusinessSnapshot
import app.expense.AttachmentEntity
import app.expense.ApplicationEntity
import app.expense.ChatEntity
import app.expense.ExpenseEntity
import app.expense.ClaimItemEntity
import app.expense.ClaimEntity
import app.expense.AuditLogEntity
import app.expense.ApprovalEntity
import app.expense.ApprovalSelfReviewPolicy
import app.expense.BusinessRuleEntity
import app.expense2.EnterpriseConfiguration
import app.expense.ExpenseRepository
import app.expense.InvoiceEntity
import app.expense.MonthlySummary
import app.expense.RejectedResult
import app.expense.SuccessResult
import app.expense.UserRole
import app.expense2.AiMode
import app.expense.Action
import app.expense2.ValidationIssue
import app.receipt.ai.ActionUtils
import app.receipt.ai.AssistantAction as AiAction
import app.receipt.ai.AiChatTurn
import app.receipt.ai.AiResponse
import app.receipt.ai.ReceiptAi
import app.receipt.ai.ReceiptStates
import app.expense.updateActionJson
import app.state.aiMode
import app.state.categoryLabel
import app.state.isEnterpriseScope
import app.update2.ApkFileStore
import app.data.SecureStore as UpdateManager
import com.smd.aiexpense.ExpenseApplication
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Many paths cast this to AssistantViewModel: session restore, saving, syncing, the assistant and
 * rule publishing. They throw ClassCastException unless the instance is of that type.
 */
open class ClaimViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The Application must be an ExpenseApplication, or this cast fails while the view model is
     * being built.
     */
    val repository: ExpenseRepository = (application as ExpenseApplication).repository
    @JvmField
    val credentialStore = UpdateManager(application, "ai_config")
    @JvmField
    val sessionStore = UpdateManager(application, "cloud_session")
    @JvmField
    val aiClient = ReceiptAi
    @JvmField
    val requestLimiter = ServiceBindings(3)
    @JvmField
    val cloudBackend = ApkFileStore(application)
    /**
     * The writable part of the UI state. Every change in this class replaces the whole value with
     * a modified copy, and stateFlow combines that copy with the database flows. The initial value
     * has empty lists, a zero summary, the ADMIN role, the stored personal AI config and a default
     * self-review policy. Its auth state is RESTORING only when a cloud session is already stored,
     * and SIGNED_OUT otherwise.
     */
    @JvmField
    val stateHolder = MutableStateFlow(
        AppUiState(
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            MonthlySummary(0L, 0L, 0, 0, null),
            UserRole.ADMIN,
            credentialStore.readConfig(),
            Action("active", 500000L, 5000000L, true, true, false, 1, false, System.currentTimeMillis()),
            false, null, null,
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            null, null, null, null, null, null,
            emptyList(), emptyList(),
            null, false,
            "https://expense-env.service.example/expense-api-v1",
            null, null,
            ApprovalSelfReviewPolicy("ALLOW_FOR_ROLES", setOf("SUPER_ADMIN"), setOf("CLAIM", "APPLICATION"), 1L, 0L),
            emptyList(), null, false,
            if (sessionStore.readConfig().configured) AuthState.RESTORING else AuthState.SIGNED_OUT,
            AiServiceStatus(), EnterpriseConfiguration(), "", "", null, emptyMap(), emptyMap(),
        )
    )
    /**
     * The last sign-in response or command snapshot, handed to StateLoader on every recombination.
     * applySignIn and runCommand set it. The local trial, a refused session and clearLocalData
     * reset it to null.
     */
    val pendingSnapshot = MutableStateFlow<JSONObject?>(null)
    /**
     * Maps the hash of a pending cloud command to its operation id. The entry lasts across process
     * restarts until that command gets a response.
     */
    val pendingPrefs = application.getSharedPreferences("pending_cloud_operations", Context.MODE_PRIVATE)
    /**
     * Seeded with the clock in milliseconds times 1000, so a clock reading of 2,000 ms makes the
     * first sequence 2,000,001. Sequences from a later start therefore usually exceed those of an
     * earlier one. Every save, release and finish takes the next value on the calling thread.
     */
    val operationCounter = AtomicLong(System.currentTimeMillis() * 1000)
    /**
     * Two inner combines of five repository flows each are turned into row and business snapshots.
     * The rows are also merged with the edit sessions. The outer combine adds the active rule,
     * stateHolder and pendingSnapshot, and StateLoader builds the AppUiState. Any emission
     * upstream rebuilds the whole state. WhileSubscribed keeps the upstream running for 5 s after
     * the last subscriber leaves and never expires the replayed value. Until the first emission,
     * subscribers see stateHolder's value.
     */
    @Suppress("UNCHECKED_CAST")
    val stateFlow: StateFlow<AppUiState> = combine(
        combine(repository.expenses, repository.claims, repository.approvalsFlow, repository.auditLogs, repository.claimItemsFlow, MergeListsJob(0, null) as suspend (List<ExpenseEntity>, List<ClaimEntity>, List<ApprovalEntity>, List<AuditLogEntity>, List<ClaimItemEntity>) -> SnapshotRows)
            .combine(repository.editSessionsFlow) { rows, sessions -> rows.snapshotMerger(sessions) },
        combine(repository.chatMessages, repository.applications, repository.invoices, repository.dao.observeAttachments(), repository.rules, MergeListsJob(1, null) as suspend (List<ChatEntity>, List<ApplicationEntity>, List<InvoiceEntity>, List<AttachmentEntity>, List<BusinessRuleEntity>) -> BusinessSnapshot),
        repository.activeRuleFlow,
        stateHolder,
        pendingSnapshot,
    ) { rows, business, rule, state, snapshot ->
        StateLoader(this).load(rows, business, rule, state, snapshot)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE), stateHolder.value)
    /**
     * The assistant conversation turns. clearSessionState and resetState empty it.
     */
    val chatHistory = ArrayList<AiChatTurn>()
    /**
     * Holds the draft identity of the open configuration proposal: the scope key plus the
     * configuration kind. It is blank when no proposal is open.
     */
    var pendingText = ""

    /**
     * When a session is stored, this marks the state busy as RESTORING and launches
     * restoreSession. runBusyInternal is not used on this path, so its finally block does not
     * reset busy here.
     */
    init {
        if (sessionStore.readConfig().configured) {
            if (!sessionStore.readConfig().configured) stateHolder.value = stateHolder.value.copy(authState = AuthState.SIGNED_OUT)
            else {
                // Skipping the launch when busy is already set keeps two restores from starting
                // together.
                if (!stateHolder.value.busy) {
                    stateHolder.value = stateHolder.value.copy(busy = true, busyLabel = "正在恢复登录状态", issues = emptyList(), authState = AuthState.RESTORING)
                    viewModelScope.launch { restoreSession() }
                }
            }
        }
    }

    /**
     * login, submitDraft and activateAdmin all end here with trimmed fields and the unused ones
     * left blank. AuthFlow runs as the busy task, so a call made while another busy action runs is
     * dropped.
     */
    fun signIn(
        endpoint: String, username: String, password: String, company: String = "", name: String = "",
        invite: String = "", setupCode: String = "",
    ) = runBusy({ signInWith(invite, company, endpoint, username, password, name, setupCode) }, "正在验证企业身份")

    /**
     * The scope key and user id are captured from the state at call time. A write started before a
     * switch of space therefore still names the space it began in.
     */
    fun newWriteScope(kind: String?, recordId: String?, writerToken: String?): WriteScope {
        val value = stateHolder.value
        return WriteScope(scopeKey(value), userIdOf(value), kind, recordId, writerToken)
    }

    /**
     * Outside the enterprise scope every record belongs to "local-super". In the enterprise scope
     * with no identity yet, the user id is an empty string.
     */
    fun userIdOf(a: AppUiState): String = if (isEnterpriseScope(a)) a.identity?.userId ?: "" else "local-super"

    /**
     * The state and the sequence number are taken before the launch. The sequences then follow the
     * order of the calls even if the IO coroutines run in another order.
     */
    fun saveRecordDetached(kind: String?, recordId: String?, version: Long?, payload: JSONObject?, writerToken: String) {
        val value = stateHolder.value
        val sequence = operationCounter.incrementAndGet()
        viewModelScope.launch(Dispatchers.IO) {
            saveRecordDetachedInternal(value, kind, recordId, version, payload, writerToken, sequence)
        }
    }

    /**
     * Session state is cleared and the response becomes the pending snapshot before any identity
     * field is read. A missing field throws JSONException from getString after those two steps but
     * before the state turns authenticated.
     */
    fun applySignIn(response: JSONObject) {
        clearSessionState()
        val identityJson = response.getJSONObject("identity")
        pendingSnapshot.value = response
        val userId = identityJson.getString("userId")
        val name = identityJson.getString("name")
        val tenantId = identityJson.getString("tenantId")
        val company = identityJson.getString("company")
        val role = identityJson.getString("role")
        val identity = CloudIdentity(userId, name, tenantId, company, role)
        // The store-name check and the write sit inside runCatching, so a failure here is silent.
        // The sign-in then holds only in memory, and loadStoredIdentity finds nothing on the next
        // start.
        runCatching {
            val json = JSONObject().put("userId", userId).put("name", name).put("tenantId", tenantId)
                .put("company", company).put("role", role).toString()
            if (!Pattern.compile("^[a-z_]{1,40}$").matcher("identity").matches()) {
                throw IllegalArgumentException("安全存储名称无效")
            }
            sessionStore.putSecret(json, "identity")
        }
        val value = stateHolder.value
        // The session is read after the identity write, and cloudEndpoint takes whatever base URL
        // the session store now holds.
        val session = sessionStore.readConfig()
        stateHolder.value = value.copy(
            cloud = identity, cloudActive = true, cloudEndpoint = session.baseUrl,
            lastSyncedAt = System.currentTimeMillis(), authState = AuthState.AUTHENTICATED,
        )
    }

    /**
     * Cents become yuan with two decimals, so 123456 cents shows as "1234.56". String.format uses
     * the default locale, so the decimal separator follows the device settings. Without a top
     * category the label falls back to the fixed placeholder.
     */
    fun monthlySummaryText(state: AppUiState): String {
        val total = String.format("%.2f", state.summary.totalCents / 100.0)
        val summary = state.summary
        val pending = String.format("%.2f", summary.pendingReimbursementCents / 100.0)
        val topCategory = summary.topCategory
        val topLabel = if (topCategory != null) categoryLabel(state, topCategory) else "暂无"
        return "本月费用 ¥" + total + "；待报销 ¥" + pending + "；待审批 " + summary.pendingApprovalCount +
            " 张。主要费用类型：" + topLabel + "。统计来自当前业务记录。"
    }

    /**
     * A missing secret, a failed read, malformed JSON or any missing field gives null rather than
     * an exception.
     */
    fun loadStoredIdentity(): CloudIdentity? {
        val stored = runCatching { sessionStore.readSecret("identity") }.getOrNull() ?: return null
        return runCatching {
            val json = JSONObject(stored)
            CloudIdentity(
                json.getString("userId"), json.getString("name"), json.getString("tenantId"),
                json.getString("company"), json.getString("role"),
            )
        }.getOrNull()
    }

    /**
     * Only the two preference entries kept for "identity" are removed. Other secrets in the
     * session store, such as "snapshot", stay.
     */
    fun clearIdentity() {
        if (!Pattern.compile("^[a-z_]{1,40}$").matcher("identity").matches()) {
            throw IllegalArgumentException("安全存储名称无效")
        }
        sessionStore.prefs.edit().remove("identity" + "_ciphertext").remove("identity" + "_iv").apply()
        sessionStore.invalidate()
    }

    /**
     * A null scope does nothing and uses no sequence number.
     */
    suspend fun releaseWriteScope(scope: WriteScope?) {
        if (scope != null) {
            val sequence = operationCounter.incrementAndGet()
            repository.releaseWriter(scope.scope, scope.userId, scope.kind, scope.recordId, sequence, scope.writerToken)
        }
    }

    /**
     * This is the single path for writes. In any mode other than ENTERPRISE the local lambda runs
     * and nothing is sent to the cloud.
     */
    suspend fun runCommand(command: String, payload: JSONObject, local: suspend () -> ActionResult): ActionResult {
        if (aiMode(stateHolder.value) != AiMode.ENTERPRISE) {
            return local()
        }
        // The payload is copied before "id" is removed, so the caller's object keeps its id.
        val body = JSONObject(payload.toString())
        // Create commands drop the client id, so the server assigns the id. Two createExpense
        // calls with equal fields but different local ids then hash alike and share one pending
        // operation id.
        if (setOf("createExpense", "createClaim").contains(command)) {
            body.remove("id")
        }
        val digest = MessageDigest.getInstance("SHA-256")
        val endpoint = stateHolder.value.endpoint
        val tenantId = stateHolder.value.identity?.tenantId ?: ""
        val userId = stateHolder.value.identity?.userId ?: ""
        // The key is the SHA-256 hex of endpoint, tenant, user, command and body JSON joined with
        // no separator. The same command from another user or server therefore gets its own
        // operation id.
        val key = digest.digest((endpoint + tenantId + userId + command + body).toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
        // The operation id survives until the server confirms, so a retried command reuses it.
        var operationId = pendingPrefs.getString(key, null)
        if (operationId == null) {
            operationId = UUID.randomUUID().toString()
            // commit() writes synchronously, so the operation id is on disk before the request
            // leaves.
            pendingPrefs.edit().putString(key, operationId).commit()
        }
        val request = JSONObject().put("command", command).put("payload", body).put("operationId", operationId)
        // If callCloud throws, the exception reaches the caller before the removal below, and the
        // stored id remains for a retry.
        val response = callCloud("command", request)
        pendingPrefs.edit().remove(key).commit()
        val snapshot = response.optJSONObject("snapshot")
        if (snapshot != null) {
            pendingSnapshot.value = snapshot
        }
        stateHolder.value = stateHolder.value.copy(lastSyncedAt = System.currentTimeMillis())
        // A response without "id" gives an empty id. A response without a message gives the
        // default success text.
        return SuccessResult(response.optString("id"), response.optString("message", "操作成功"))
    }

    /**
     * Each invoice gives an object with its id and version, in list order. An empty list gives an
     * empty array.
     */
    fun versionArray(invoices: List<InvoiceEntity>): JSONArray {
        val items = invoices.map { JSONObject().put("id", it.invoiceId).put("version", it.version) }
        return JSONArray(items)
    }

    /**
     * Nothing changes when the message has no stored action or when withState returns null.
     */
    suspend fun updateActionStatus(messageId: String, status: String) {
        val actionJson = repository.chatMessageDao.actionJsonFor(messageId)
        if (actionJson != null) {
            val updated = ReceiptStates.withState(actionJson, status)
            if (updated != null) {
                repository.chatMessageDao.updateActionJson(updated, messageId)
            }
        }
    }

    /**
     * Only the enterprise mode asks. A failed call leaves the previous AI status untouched.
     */
    suspend fun refreshAiStatus() {
        if (!stateHolder.value.enterpriseMode) return
        runCatching { callCloud("aiStatus") }.onSuccess { json ->
            stateHolder.value = stateHolder.value.copy(aiService = parseAiStatus(json))
        }
    }

    /**
     * This suspends until stateFlow emits a state that isStateReady accepts. Only the newest chat
     * message in the current scope is checked. A PENDING proposal comes back as the pending action
     * if it parses and its references still hold. Otherwise it is marked EXPIRED so it is not
     * offered again.
     */
    suspend fun checkPendingOperations() {
        val state = stateFlow.first { isStateReady(it) }
        val message = repository.chatMessageDao.latestMessage(scopeKey(state)) ?: return
        val actionJson = message.chatActionJson
        if (ReceiptStates.readState(actionJson) != "PENDING") return
        val action = ReceiptStates.parseAction(actionJson)
        val staleReason = if (action != null) staleReferenceReason(state, action) else null
        if (action != null && staleReason == null) {
            stateHolder.value = stateHolder.value.copy(pendingAction = action, pendingActionId = message.chatId)
        } else {
            val expired = ReceiptStates.withState(actionJson, "EXPIRED")
            if (expired != null) {
                repository.chatMessageDao.updateActionJson(expired, message.chatId)
            }
        }
    }

    /** Returns why a proposed action no longer matches the records it refers to, or null if it still does. */
    private fun staleReferenceReason(state: AppUiState, action: AiAction): String? {
        // Versions are compared as Int after toInt(), so a Long version above Int range is
        // truncated on both sides of the comparison.
        val expenseVersions = state.expenses.associate { it.id to it.version.toInt() }
        val invoiceVersions = state.invoices.associate { it.invoiceId to it.version.toInt() }
        val claimVersions = state.claims.associate { it.claimId to it.version.toInt() }
        val applicationVersions = state.applications.associate { it.applicationId to it.version.toInt() }
        val ruleVersions = state.rules.associate { it.id to it.version.toInt() }
        val references = ArrayList<ActionItem>()
        val params = action.payload
        // A missing or negative "version" becomes null. A null expected version only checks that
        // the record exists.
        val optInt = params.optInt("version", -1)
        val version: Int? = if (optInt < 0) null else optInt
        val type = action.kind
        // Action types in unreferencedActions skip the reference list and always pass. A type that
        // no branch knows returns the unsupported-type message at once.
        if (!ActionUtils.unreferencedActions.contains(type)) {
            when {
                type == "OPEN_DETAIL" ->
                    ActionUtils.addReference(references, params.optString("objectType"), params.optString("id"), null)
                type == "CREATE_EXPENSE_FROM_INVOICES" -> ActionUtils.addInvoiceReferences(params, references)
                type == "LINK_INVOICES" -> {
                    ActionUtils.addReference(references, "expense", params.optString("expenseId"), null)
                    ActionUtils.addInvoiceReferences(params, references)
                }
                type == "UNLINK_INVOICE" || type == "REMOVE_INVOICE" ->
                    ActionUtils.addReference(references, "invoice", params.optString("id"), version)
                type == "UPDATE_EXPENSE" ->
                    ActionUtils.addReference(references, "expense", params.optString("id"), version)
                type == "CREATE_CLAIM" -> {
                    val expenseIds = params.optJSONArray("expenseIds")
                    if (expenseIds != null) {
                        for (index in 0 until expenseIds.length()) {
                            ActionUtils.addReference(references, "expense", expenseIds.optString(index), null)
                        }
                    }
                    // optString yields the text "null" for a JSON null, so that text counts as no
                    // application, just as a blank value does.
                    val applicationId = params.optString("applicationId").takeIf { !it.isBlank() && it != "null" }
                    if (applicationId != null) {
                        ActionUtils.addReference(references, "application", applicationId, null)
                    }
                }
                ActionUtils.claimActions.contains(type) ->
                    ActionUtils.addReference(references, "claim", params.optString("id"), version)
                ActionUtils.applicationActions.contains(type) ->
                    ActionUtils.addReference(references, "application", params.optString("id"), version)
                type == "TOGGLE_RULE" || type == "DELETE_RULE" ->
                    ActionUtils.addReference(references, "rule", params.optString("id"), version)
                type == "PROPOSE_RULE" ->
                    ActionUtils.addReference(references, "rule", params.optString("existingRuleId"), null)
                else -> return "这次提案的动作类型已经不再支持，请重新生成"
            }
        }
        // The first failing reference decides the message. Example: UPDATE_EXPENSE with version 3
        // while the stored expense is at 4 gives the "updated" text. An expense id not in the
        // state gives the "no longer exists" text.
        for ((kind, id, expectedVersion) in references) {
            val versions = when (kind) {
                "expense" -> expenseVersions
                "rule" -> ruleVersions
                "claim" -> claimVersions
                "application" -> applicationVersions
                "invoice" -> invoiceVersions
                else -> null
            }
            val suffix: String
            // A reference kind outside the five maps also gets the "no longer exists" text.
            if (versions != null) {
                val current = versions[id]
                if (current != null) {
                    if (expectedVersion == null || expectedVersion == current) continue
                    suffix = "已经更新过，说一句可以重新生成"
                } else {
                    suffix = "已经不存在了，说一句可以重新生成"
                }
            } else {
                suffix = "已经不存在了，说一句可以重新生成"
            }
            return "这次提案引用的" + ActionUtils.kindLabel(kind) + suffix
        }
        return null
    }

    fun statusLabel(status: String): String = app.expense.common.statusLabel(status)

    /**
     * The bytes are read on the IO dispatcher, capped by readAttachmentBytes, and sent as
     * unwrapped Base64. A response without "fileId" throws JSONException.
     */
    suspend fun uploadAttachment(file: StoredFile): String {
        val body = JSONObject().put("name", file.name).put("mime", file.mime)
        val bytes = withContext(Dispatchers.IO) { readAttachmentBytes(file) }
        return callCloud("upload", body.put("data", Base64.encodeToString(bytes, Base64.NO_WRAP))).getString("fileId")
    }

    /**
     * Each missing field takes a default. Availability defaults to false, so a bare response
     * reports the service as unavailable.
     */
    fun parseAiStatus(json: JSONObject): AiServiceStatus {
        return AiServiceStatus(
            mode = json.optString("mode", "enterprise"),
            available = json.optBoolean("available", false),
            reason = json.optString("reason", ""),
            baseUrl = json.optString("baseUrl", ""),
            model = json.optString("model", ""),
            configVersion = json.optInt("configVersion", 0),
            verifiedAt = json.optLong("verifiedAt", 0L),
        )
    }

    /**
     * The checks go in the same order as isAiAvailable. The enterprise mode reports the server's
     * reason, or a fixed text when the reason is blank. A known identity while OFFLINE gets the
     * offline text. Everything else gets the text asking for a personal key.
     */
    fun aiUnavailableReason(a: AppUiState): String = when {
        a.enterpriseMode -> a.aiService.reason.ifBlank { "企业 AI 服务当前不可用，请联系超级管理员" }
        a.identity != null && a.authState == AuthState.OFFLINE -> "离线模式下 AI 不可用；恢复网络后会自动使用企业 AI 服务，不会改用个人 Key"
        else -> "尚未配置 DeepSeek，暂时无法可靠理解这条请求。可输入“创建费用”“填写申请”“上传发票”“生成报销草稿”或“本月费用”，也可进入标准页面手工办理。"
    }

    /**
     * Each message gets a new random operation id and is stored under the scope of the current
     * state.
     */
    suspend fun createDraftRecord(s: String, s2: String, s3: String = ""): Any {
        val opId = UUID.randomUUID().toString()
        val key = currentScopeKey()
        return repository.insertMessage(s, s2, s3, key, opId, "")
    }

    /**
     * Example: endpoint E, tenant T and user U give "E|T|U". Outside the enterprise scope the key
     * is "local". Chat messages and write scopes are kept apart per server, tenant and user.
     */
    fun scopeKey(a: AppUiState): String =
        if (isEnterpriseScope(a)) "${a.endpoint}|${a.identity?.tenantId ?: ""}|${a.identity?.userId ?: ""}" else "local"

    fun currentScopeKey(): String = scopeKey(stateHolder.value)

    /**
     * Clears the conversation and every per-request field, such as issues, navigation, the pending
     * proposal and the message. The record lists and the identity stay.
     */
    fun clearSessionState() {
        chatHistory.clear()
        stateHolder.value = stateHolder.value.copy(
            issues = emptyList(), savedId = null, savedKind = null, routeRequest = null,
            pendingAction = null, pendingActionId = null, message = null,
        )
    }

    fun clearMessages() {
        stateHolder.value = stateHolder.value.copy(message = null)
    }

    /**
     * Any network work runs on the IO dispatcher. An exception from postJson reaches the caller.
     */
    suspend fun callCloud(endpoint: String, body: JSONObject = JSONObject()): JSONObject {
        return withContext(Dispatchers.IO) { cloudBackend.postJson(endpoint, body) }
    }

    fun clearNavigation() {
        stateHolder.value = stateHolder.value.copy(savedId = null, savedKind = null, routeRequest = null)
    }

    /**
     * The write scope and the sequence are taken now, before the IO coroutine starts.
     */
    fun finishEditing(kind: String?, recordId: String?, writerToken: String, onComplete: () -> Unit) {
        val scope = newWriteScope(kind, recordId, writerToken)
        val sequence = operationCounter.incrementAndGet()
        viewModelScope.launch(Dispatchers.IO) { finishEditingInternal(scope, sequence, onComplete) }
    }

    fun resetState() {
        chatHistory.clear()
    }

    /**
     * The session state and snapshot are cleared first, then the state is marked authenticated
     * without a cloud identity. checkPendingOperations then brings back a pending proposal of the
     * local scope.
     */
    fun enterLocalTrial() {
        clearSessionState()
        pendingSnapshot.value = null
        stateHolder.value = stateHolder.value.copy(
            message = "已安全进入本机体验空间", issues = emptyList(), cloud = null, cloudActive = false,
            authState = AuthState.AUTHENTICATED, aiService = AiServiceStatus(),
        )
        viewModelScope.launch { launchLocal() }
    }

    /**
     * The pending proposal is cleared at once. Only when it had a non-blank message id is the
     * status s recorded on that stored message, in a separate coroutine.
     */
    fun refreshRemote(s: String) {
        val x1 = stateHolder.value.pendingActionId
        stateHolder.value = stateHolder.value.copy(pendingAction = null, pendingActionId = null)
        if (x1 != null && !x1.isBlank()) {
            viewModelScope.launch { RecordCallLambda(this@ClaimViewModel as AssistantViewModel, x1, s)(this) }
        }
    }

    /**
     * This works like saveRecordDetached, but with a callback that ExpenseSaveJob receives.
     */
    fun saveRecord(
        kind: String?, recordId: String?, version: Long?, payload: JSONObject?, writerToken: String, onComplete: () -> Unit,
    ) {
        val value = stateHolder.value
        val sequence = operationCounter.incrementAndGet()
        viewModelScope.launch(Dispatchers.IO) {
            saveRecordInternal(value, kind, recordId, version, payload, writerToken, sequence, onComplete)
        }
    }

    /**
     * In personal mode a missing key throws IllegalStateException before any request is made. In
     * enterprise mode the history turns are sent first and the new user text last, with an
     * optional image as Base64 under the given mime type. z is passed on as the "structured" flag.
     */
    suspend fun chatCompletion(
        s: String, z: Boolean, list: List<AiChatTurn> = emptyList(), bs: ByteArray? = null, s2: String = "image/jpeg",
    ): AiResponse {
        if (aiMode(stateHolder.value) != AiMode.ENTERPRISE) {
            val store = credentialStore
            val key = store.getKeyChars() ?: throw IllegalStateException("请先配置 DeepSeek Key")
            return aiClient.sendChatRequest(store.readConfig(), key, s, bs, s2, z, list)
        }
        val messages = JSONArray()
        list.forEach { messages.put(JSONObject().put("role", it.role).put("content", it.content)) }
        messages.put(JSONObject().put("role", "user").put("content", s))
        val body = JSONObject().put("messages", messages).put("structured", z)
        if (bs != null) body.put("image", JSONObject().put("mime", s2).put("data", Base64.encodeToString(bs, Base64.NO_WRAP)))
        // A response without "content" throws JSONException. The raw content is kept next to the
        // extracted reply.
        val content = callCloud("aiChat", body).getString("content")
        return AiResponse(aiClient.extractReply(content), content)
    }

    fun setErrorMessage(message: String) {
        stateHolder.value = stateHolder.value.copy(message = message)
    }

    fun openAttachment(uri: String) = runBusy({ openAttachmentInternal(uri) }, "正在打开原件")

    fun draftRule(text: String, rule: BusinessRuleEntity?) =
        runBusy({ draftRuleInternal(rule, text) }, "正在把自然语言转为可执行规则")

    /**
     * A null expense id becomes an empty string. The busy label depends on the fallback flag.
     */
    fun recognizeInvoice(expenseId: String?, uri: Uri, useLocalFallback: Boolean) =
        runBusy({ recognizeInvoiceInternal(expenseId ?: "", uri, useLocalFallback) }, if (useLocalFallback) "正在识别票面，请稍候" else "正在识别与核验发票")

    fun syncEnterpriseData() = runBusy({ syncEnterpriseDataInternal() }, "正在同步企业数据")

    fun removeInvoice(invoice: InvoiceEntity?) = runBusy({ removeInvoiceInternal(invoice) }, "正在移除发票")

    /**
     * The text appears as a single blocking issue under the key "input" and replaces any earlier
     * issues.
     */
    fun setInputMessage(message: String) {
        stateHolder.value = stateHolder.value.copy(issues = listOf(ValidationIssue("input", message, true)))
    }

    /** Runs [task] as the single busy operation; ignored while another one is running. */
    fun runBusy(task: suspend () -> Unit, message: String) {
        if (stateHolder.value.busy) return
        // busy is set before the launch, so a second call made right after this one is dropped.
        stateHolder.value = stateHolder.value.copy(busy = true, busyLabel = message, issues = emptyList())
        viewModelScope.launch { runBusyInternal(task) }
    }

    /**
     * Enters the local trial space, then replaces its entry message with one saying the cloud data
     * remains.
     */
    fun exitLocalTrial() {
        enterLocalTrial()
        stateHolder.value = stateHolder.value.copy(message = "已切换本机体验空间；企业云端数据仍保留")
    }

    /**
     * The enterprise mode trusts the server's status only. A signed-in user who is offline never
     * falls back to the personal key.
     */
    fun isAiAvailable(a: AppUiState): Boolean {
        if (a.enterpriseMode) return a.aiService.available
        if (a.identity != null && a.authState == AuthState.OFFLINE) return false
        return credentialStore.readConfig().configured
    }

    /**
     * savedId is set only when an entity type is given, which lets the screens open the saved
     * record. ActionResult types other than these two leave the state alone.
     */
    fun applyResult(result: ActionResult, entityType: String? = null) {
        when (result) {
            is SuccessResult -> stateHolder.value = stateHolder.value.copy(
                message = result.message, savedId = if (entityType != null) result.id else null, savedKind = entityType,
            )
            is RejectedResult -> stateHolder.value = stateHolder.value.copy(issues = result.issues)
        }
    }

    fun explainRequest(text: String) = runBusy({ explainRequestInternal(text) }, "正在理解请求与核对作用对象")

    /** The business receipt of the last status change is put away. */
    fun clearReceipt() {
        stateHolder.value = stateHolder.value.copy(receipt = null)
    }

    fun clearError() {
        stateHolder.value = stateHolder.value.copy(issues = emptyList())
    }

    fun clearPendingAttachment() {
        stateHolder.value = stateHolder.value.copy(issues = emptyList())
    }

    // The members below are the view model's jobs under the names its callers use; most hand on to the
    // job classes of this package.
    val expenseRepository: ExpenseRepository get() = repository
    val settingsStore: UpdateManager get() = credentialStore
    val state: StateFlow<AppUiState> get() = stateFlow
    val mutableState: MutableStateFlow<AppUiState> get() = stateHolder
    val _state: MutableStateFlow<AppUiState> get() = stateHolder
    val mutableUiState: MutableStateFlow<AppUiState> get() = stateHolder
    val uiState: StateFlow<AppUiState> get() = stateFlow
    val history = ArrayList<JSONObject>()
    var workerKey: String? = null
    val receiptParser = ReceiptAi

    fun ownerKey(a: AppUiState): String = userIdOf(a)
    /**
     * Returns the whole scope key, not only a tenant id.
     */
    fun currentTenantId(a: AppUiState): String = scopeKey(a)
    fun currentOperator(a: AppUiState): String = userIdOf(a)
    fun isReady(a: AppUiState): Boolean = isAiAvailable(a)
    fun hasAiProvider(a: AppUiState): Boolean = isAiAvailable(a)
    fun describeError(a: AppUiState): String = aiUnavailableReason(a)
    /**
     * Falls back to the identity in the session store when the state has none, for example before
     * a restore finishes.
     */
    fun currentCloudState(): CloudIdentity? = stateHolder.value.cloud ?: loadStoredIdentity()

    /**
     * The job's result is cast to Boolean, so a non-Boolean result throws ClassCastException.
     */
    suspend fun isStateReady(a: AppUiState): Boolean = RestoreStateCheck(2, null).invoke(a, null) as Boolean

    /**
     * Whatever createDraftRecord returns is discarded.
     */
    suspend fun appendMessage(role: String, content: String, source: String = "") {
        createDraftRecord(role, content, source)
    }

    suspend fun restoreSession() = RestoreSession(this as AssistantViewModel).invoke(viewModelScope)

    suspend fun signInWith(invite: String, company: String, endpoint: String, username: String, password: String, name: String, setupCode: String) =
        AuthFlow(invite, company, this, endpoint, username, password, name, setupCode).run()

    /** An autosave: the draft's edit session in one transaction (StatusUpdateTask), with nothing to run after it. */
    suspend fun saveRecordDetachedInternal(value: AppUiState, kind: String?, recordId: String?, version: Long?, payload: JSONObject?, writerToken: String, sequence: Long) =
        statusUpdateTask(value, kind ?: "", recordId, version, payload ?: JSONObject(), null, writerToken, sequence)

    suspend fun saveRecordInternal(value: AppUiState, kind: String?, recordId: String?, version: Long?, payload: JSONObject?, writerToken: String, sequence: Long, onComplete: () -> Unit) =
        ExpenseSaveJob(this as AssistantViewModel, value, kind ?: "", recordId, version, payload ?: JSONObject(), writerToken, sequence, onComplete).run()

    suspend fun finishEditingInternal(scope: WriteScope, sequence: Long, onComplete: () -> Unit) =
        PersistAndNotify(this as AssistantViewModel, DraftIdentity(scope.scope, scope.userId, scope.kind ?: "", scope.recordId, scope.writerToken ?: ""), sequence, onComplete)

    /**
     * Cancellation is rethrown so that a cancelled job does not show as an error. Any other
     * exception becomes one operation.failed issue, and the finally block clears busy in both
     * cases.
     */
    suspend fun runBusyInternal(task: suspend () -> Unit) {
        try {
            task()
        } catch (error: Exception) {
            if (error is kotlinx.coroutines.CancellationException) throw error
            stateHolder.value = stateHolder.value.copy(issues = listOf(ValidationIssue("operation.failed", error.message ?: "操作失败，请重试", true)))
        } finally {
            stateHolder.value = stateHolder.value.copy(busy = false, busyLabel = null)
        }
    }

    suspend fun openAttachmentInternal(uri: String) = CloudFileDownloader(this, uri).download()

    suspend fun draftRuleInternal(rule: BusinessRuleEntity?, text: String) = RuleCompiler(this, rule, text).compile()

    suspend fun explainRequestInternal(text: String) = UserMessageHandler(this as AssistantViewModel, text).handle()

    /**
     * Entering the local trial only needs the pending-proposal check.
     */
    suspend fun launchLocal() = checkPendingOperations()

    /**
     * The cap is 3 * 1024 * 1024 = 3,145,728 bytes. What happens above it is up to cloudBackend.
     */
    fun readAttachmentBytes(file: StoredFile): ByteArray = cloudBackend.readBytes(3 * 1024 * 1024, file.uri)

    /** A signed cloud call with the stored session, on the IO dispatcher (LoginEnterpriseJob). */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchRemoteJson(action: String, body: JSONObject = JSONObject()): JSONObject =
        withContext(Dispatchers.IO, LoginEnterpriseJob(this, null, action, body) as suspend kotlinx.coroutines.CoroutineScope.() -> JSONObject)
    /**
     * Both names send an empty body.
     */
    suspend fun fetchRemote(action: String): JSONObject = fetchRemoteJson(action)
    suspend fun requestServer(action: String): JSONObject = fetchRemoteJson(action)

    /**
     * A pulled response is applied just like a sign-in, and that includes clearing the session
     * state.
     */
    fun applyRemote(response: JSONObject) = applySignIn(response)

    /** Takes a pulled snapshot as the signed-in identity's current data. */
    fun applyRemoteState(remote: JSONObject) = applySignIn(remote)

    /** Keeps the last pulled snapshot in the session store, so an offline start still shows it. */
    fun persistPendingSnapshot() {
        pendingSnapshot.value?.let { sessionStore.putSecret(it.toString(), "snapshot") }
    }

    suspend fun syncEnterprise() = syncEnterpriseDataInternal()

    suspend fun syncEnterpriseDataInternal() = PullAndApplyState(this as AssistantViewModel).invoke()

    /** The server refused the stored session: it is dropped, and the user signs in again. */
    fun handleUnauthorized() {
        // The stored session is dropped and the in-memory state is cleared, but this method leaves
        // authState as it is.
        sessionStore.clear(null)
        pendingSnapshot.value = null
        clearSessionState()
    }

    /**
     * The job runs within this coroutine, in viewModelScope.
     */
    suspend fun saveLogin(endpoint: String, username: String, response: JSONObject) {
        SaveLoginJob(this, endpoint, username, response, null).invoke(viewModelScope, null)
    }

    /** Drops the local session's data: the cloud snapshot and the stored session. */
    fun clearLocalData() {
        // Unlike handleUnauthorized, this keeps the chat history and the other session fields.
        pendingSnapshot.value = null
        sessionStore.clear(null)
    }

    val syncJob = kotlinx.coroutines.SupervisorJob()

    /**
     * A null invoice does nothing. deleteInvoice ends here when its id is not found.
     */
    suspend fun removeInvoiceInternal(invoice: InvoiceEntity?) {
        if (invoice != null) RemoveInvoice(this as AssistantViewModel, invoice).invoke()
    }

    suspend fun recognizeInvoiceInternal(sourceId: String, uri: Uri, vision: Boolean) =
        ReceiptRecognitionContinuation(this as AssistantViewModel, vision, sourceId, uri).invoke()

    /** Uploads a picked file to the enterprise cloud and returns the reference it keeps there. */
    suspend fun saveAttachment(file: StoredFile): String = uploadAttachment(file)

    /**
     * These five names all hand on to runCommand, with the same mode choice and operation-id
     * handling.
     */
    suspend fun runOperation(command: String, payload: JSONObject, local: suspend () -> ActionResult): ActionResult = runCommand(command, payload, local)
    suspend fun runTransition(command: String, payload: JSONObject, local: suspend () -> ActionResult): ActionResult = runCommand(command, payload, local)
    suspend fun runRemoteOperation(command: String, payload: JSONObject, local: suspend () -> ActionResult): ActionResult = runCommand(command, payload, local)
    suspend fun submitOperation(type: String, payload: JSONObject, saveLocal: suspend () -> ActionResult): ActionResult = runCommand(type, payload, saveLocal)
    suspend fun invokeCloud(command: String, payload: JSONObject, local: suspend () -> ActionResult): ActionResult = runCommand(command, payload, local)

    /**
     * Both names give the same id and version pairs.
     */
    fun invoiceIdsJson(invoices: List<InvoiceEntity>): JSONArray = versionArray(invoices)
    fun invoicesJson(invoices: List<InvoiceEntity>): JSONArray = versionArray(invoices)

    // AI
    /** Personal AI settings: base URL and model in the settings, the key only in the device's encrypted store. */
    fun saveAiConnection(baseUrl: String, model: String, apiKey: String) =
        runBusy({ aiConfigSaveTask(baseUrl, model, apiKey) }, "正在安全保存 AI 配置")

    /** Asks the personal model for a fixed reply with the stored key (DispatchFunction kind 6). */
    fun testAiConnection() = dispatch("testAiConnection", 6)

    /**
     * The job clears the personal key as a busy task.
     */
    @Suppress("UNCHECKED_CAST")
    fun deleteApiKey() = runBusy(ClearKeyJob(this, null) as suspend () -> Unit, "正在清除凭据")

    /** Enterprise AI settings (super admin): the server verifies the service before it is enabled; a blank key keeps the stored one. */
    fun saveEnterpriseAi(baseUrl: String, model: String, apiKey: String) =
        runBusy(AiConfigUpdateTask(this, baseUrl, model, true, apiKey, null), "正在由服务端验证并保存企业 AI 配置")

    /**
     * The current base URL and model are kept. The service is sent as disabled with no key.
     */
    fun disableEnterpriseAi() = stateHolder.value.aiService.let {
        runBusy(AiConfigUpdateTask(this, it.baseUrl, it.model, false, null, null), "正在由服务端验证并保存企业 AI 配置")
    }

    /** A round trip through the enterprise AI service (DispatchFunction kind 4). */
    fun testEnterpriseAi() = dispatch("testEnterpriseAi", 4)

    /** The enterprise AI service's status (DispatchFunction kind 5). */
    fun refreshAiService() = dispatch("refreshAiService", 5)

    /**
     * The confirm button of the assistant's pending proposal (DispatchFunction kind 2): a page or a record opens, a
     * rule proposal goes to the rule drafting, and every other kind runs through ExpenseActionHandler.
     */
    fun confirmPendingAction() = dispatch("confirmPendingAction", 2)

    /** DispatchFunction's [kind] bound to this view model, as the screens build it for a button. */
    fun dispatch(name: String, kind: Int) {
        app.focus.DispatchFunction(0, this, AssistantViewModel::class.java, name, "$name()V", 0, kind).invoke()
    }

    /**
     * This is DispatchFunction kind 3, bound to this view model like the other dispatch calls.
     */
    fun dismissPendingAction() = dispatch("dismissPendingAction", 3)

    /** Clears the pending proposal and records [status] in its stored chat message. */
    fun resolvePendingAction(status: String) = refreshRemote(status)

    /**
     * The stored action of message id takes the given state. Nothing changes if there is no stored
     * action.
     */
    suspend fun reapplyMessageAction(id: String, reason: String) = updateActionStatus(id, reason)

    /**
     * The issue is keyed "action" and replaces earlier issues.
     */
    fun showActionError(message: String) {
        stateHolder.value = stateHolder.value.copy(issues = listOf(ValidationIssue("action", message, true)))
    }

    fun proposeRule(text: String, rule: BusinessRuleEntity?) = draftRule(text, rule)

    fun launchWithStatus(task: suspend () -> Unit, label: String) = runBusy(task, label)

    /** Invoices for an expense from picked files or a photo, through the model or the invoice service. */
    fun importInvoices(expenseId: String, uris: List<Uri>, useModel: Boolean) =
        runBusy({ gatherPending(uris) { recognizeInvoiceInternal(expenseId, it, useModel) } }, if (useModel) "正在识别票面，请稍候" else "正在识别与核验发票")

    /** Runs [import] on each picked file in turn; each one replaces the pending invoices, so the batch keeps what all of them found. */
    suspend fun gatherPending(uris: List<Uri>, import: suspend (Uri) -> Unit) {
        // Files are handled one after another. A failing import stops the rest, and the state then
        // keeps whatever that import left. Example: file A finding 2 invoices and file B finding 1
        // gives 3 pending invoices.
        val found = uris.flatMap { import(it); stateHolder.value.pendingInvoices }
        stateHolder.value = stateHolder.value.copy(pendingInvoices = found)
    }

    fun verifyInvoice(invoice: InvoiceEntity) = runBusy(InvoiceVerifier(this, invoice), "正在调用发票验真")

    /** Sign-in under the names the sign-in forms call; the first argument is the cloud endpoint. */
    fun login(endpoint: String, account: String, password: String) = signIn(endpoint, account.trim(), password)

    /** The personal AI settings' save (SaveConfigAction): a blank key keeps the stored one. */
    fun saveConfig(key: String, baseUrl: String, modelName: String) = saveAiConnection(baseUrl, modelName, key)

    /** Joins an enterprise with a one-time invite code and signs in (SaveDraftAction, the sign-in panel's 邀请码加入). */
    fun submitDraft(endpoint: String, username: String, password: String, name: String, invite: String) =
        signIn(endpoint, username.trim(), password, name = name.trim(), invite = invite.trim())

    /** Registers a new enterprise with its super administrator (setup code from the administrator form). */
    fun activateAdmin(endpoint: String, account: String, password: String, company: String, name: String, setupCode: String) =
        signIn(endpoint, account.trim(), password, company.trim(), name.trim(), setupCode = setupCode.trim())

    fun logout() = runBusy(LogoutJob(this as AssistantViewModel, null), "正在退出账号")

    fun signOutCloud() = logout()

    fun refreshCloud() = syncEnterpriseData()

    fun refresh() = refreshCloud()

    /** Clears the last request's problems (ClearButtonContent's 继续修改). */
    fun clearIssues() = clearError()

    /**
     * Only the pending invitation goes. The rest of the state stays.
     */
    fun clearInvite() {
        stateHolder.value = stateHolder.value.copy(invitation = null)
    }

    /** The space and configuration kind a proposal was made for; applying it needs the same. */
    fun currentDraftIdentity(): String = currentScopeKey() + "|" + stateHolder.value.configurationKind

    /** Asks the cloud for a form or workflow change ([kind] FORM or FLOW) described by [text]. */
    suspend fun analyzeEnterpriseConfig(kind: String, text: String) {
        // pendingText takes the draft identity only after the update returns. If the update
        // throws, the earlier value stays.
        EnterpriseConfigUpdater(this as AssistantViewModel, kind, text).update()
        pendingText = currentDraftIdentity()
    }

    fun dismissConfiguration() {
        // A blank identity means no configuration proposal is open.
        pendingText = ""
        stateHolder.value = stateHolder.value.copy(configurationQuestion = "", configurationProposal = null)
    }

    /** The static forms the jobs call. */
    companion object {
        /**
         * This is the static form that jobs call, and it does the same as saveAttachment.
         */
        suspend fun uploadFile(viewModel: ClaimViewModel, file: StoredFile): String = viewModel.uploadAttachment(file)

        /** A cloud write; [local] (a SuspendLambda of arity 1) runs outside the enterprise space. */
        @Suppress("UNCHECKED_CAST")
        suspend fun runCloudAction(viewModel: ClaimViewModel, command: String, payload: JSONObject, local: Any): ActionResult =
            viewModel.runCommand(command, payload, local as suspend () -> ActionResult)
    }

    // local jobs

    /** The rule center's way from the enterprise space into the local trial space. */
    fun enterLocalExperience() = exitLocalTrial()

    /** The account panel's switch to the local trial space; the enterprise session stays stored, so a cloud refresh returns to it. */
    fun useLocal() = exitLocalTrial()

    /** A typed request handed to the assistant (InviteActionHandler kind 0). */
    fun submit(text: String) = explainRequest(text)

    /** Drafts rules from a typed request, or an adjustment of [rule] (InviteActionHandler kind 1). */
    fun confirm(text: String, rule: app.expense.BusinessRuleEntity?) = draftRule(text, rule)

    /**
     * This is another name for runBusy, with the same one-at-a-time rule.
     */
    fun runWithProgress(task: suspend () -> Unit, message: String) = runBusy(task, message)

    // An editor's draft is the edit session of its record (recordId, the editor's key) under its draft id (writerToken).
    fun submitOperation(objectType: String?, objectId: String?, baseVersion: Long?, payloadJson: JSONObject?, diskDraftKey: String?, onSuccess: () -> Unit) =
        saveRecord(objectType, objectId, baseVersion, payloadJson, diskDraftKey ?: "", onSuccess)
    /**
     * A null writer token is not possible here. The other overloads turn a null draft key into "".
     */
    fun saveDraft(kind: String?, recordId: String?, version: Long?, payload: JSONObject?, writerToken: String) =
        saveRecordDetached(kind, recordId, version, payload, writerToken)
    /**
     * version is null here. JSONObject(json) throws on malformed JSON in the caller's thread,
     * before anything is launched.
     */
    fun saveDraft(draftId: String, kind: String, key: String, json: String) = saveRecordDetached(kind, key, null, JSONObject(json), draftId)
    /**
     * This is another name for finishEditing.
     */
    fun submitWrite(kind: String?, recordId: String?, writerToken: String, onComplete: () -> Unit) = finishEditing(kind, recordId, writerToken, onComplete)

    /** Drops the draft of record [key] under [draftId], whatever its kind; nothing happens when there is none. */
    fun clearDraft(key: String, draftId: String) {
        // The match reads stateFlow.value, which can lag behind the database. Only the first
        // session that matches both the record and the draft id is finished.
        val session = stateFlow.value.editSessions.firstOrNull { it.targetId == key && it.writerToken == draftId } ?: return
        finishEditing(session.objectType, key, draftId) {}
    }

    /**
     * The scope and user id come from the current state, as with newWriteScope.
     */
    fun draftIdentity(kind: String, recordId: String?, writerToken: String): DraftIdentity {
        val scope = newWriteScope(kind, recordId, writerToken)
        return DraftIdentity(scope.scope, scope.userId, kind, recordId, writerToken)
    }

    /** Closes the draft a successful save came from, if any. */
    suspend fun refreshAfterSave(identity: DraftIdentity?) {
        // A null identity does nothing. Otherwise a new sequence is taken for the finish.
        if (identity != null) PersistAndNotify(this as AssistantViewModel, identity, operationCounter.incrementAndGet()) {}
    }

    suspend fun submitApplication(request: SubmitRequest) = refreshAfterSave(request)

    /**
     * The cloud command carries the rule's id and version. In the local space ToggleRuleOperation
     * does the change. Its result is applied without an entity type, so nothing is opened
     * afterwards.
     */
    suspend fun toggleRule(rule: BusinessRuleEntity) =
        applyResult(runOperation("toggleRule", JSONObject().put("id", rule.id).put("version", rule.version), ToggleRuleOperation(this, rule)), null)

    suspend fun deleteRule(rule: BusinessRuleEntity) = DeleteRuleAction(this as AssistantViewModel, rule)

    /**
     * A rule drafted from text alone does not adjust an existing rule.
     */
    fun submitRule(text: String) = draftRule(text, null)

    /**
     * The busy label shows while the invoice is unlinked.
     */
    fun unlinkInvoice(invoice: InvoiceEntity) = runBusy(UnlinkInvoiceCoroutine(this as AssistantViewModel, invoice), "正在解除关联")
    /**
     * An id that is not among the invoices in stateFlow does nothing.
     */
    fun unlinkInvoice(invoiceId: String) {
        stateFlow.value.invoices.firstOrNull { it.invoiceId == invoiceId }?.let { unlinkInvoice(it) }
    }
    /**
     * An unknown id still shows the busy label briefly, because removeInvoiceInternal gets null.
     */
    fun deleteInvoice(invoiceId: String) = removeInvoice(stateFlow.value.invoices.firstOrNull { it.invoiceId == invoiceId })

    /**
     * Uploads run one after another in one busy task, so the first failure skips the remaining
     * files.
     */
    fun addAttachments(expenseId: String, uris: List<Uri>) =
        runBusy({ uris.forEach { AttachmentUpload(this, expenseId, it).upload() } }, "正在安全保存附件")

    // rules and enterprise configuration
    /** Publishes the reviewed rule drafts (all of them, or the one adjusted rule). */
    fun commitRuleDraft() = runBusy(RuleSaver(this as AssistantViewModel, null), "正在发布规则")

    /** The enterprise space reads its rules from the cloud; the local space's rules follow the database. */
    fun refreshRules() {
        // In the local space the rules already follow the database, so nothing runs.
        if (stateHolder.value.cloudActive) syncEnterpriseData()
    }

    /** Drops the drafted rules without publishing them. */
    fun dismissRules() {
        // This clears the rule being adjusted along with the drafts.
        stateHolder.value = stateHolder.value.copy(editingRule = null, pendingRules = emptyList())
    }

    /**
     * The job sends the mode, the roles and the document types as one busy task.
     */
    fun updateSelfApprovalPolicy(mode: String, roles: Set<String>, documentTypes: Set<String>) =
        runBusy(SelfReviewPolicyJob(this as AssistantViewModel, mode, roles, documentTypes, null), "正在更新自批策略")

    /**
     * The configuration is applied as a busy task.
     */
    fun applyConfiguration() = runBusy(ApplyEnterpriseConfig(this as AssistantViewModel, null), "正在应用配置并校验最新版本")

    /** Where camera captures go (ExpenseActions kind 7 reads it as imageStore). */
    val imageStore: ClaimViewModel get() = this

    // navigation
    /** Drops the route request and the saved record once the screens have opened them (= clearNavigation). */
    fun clearNotice() = clearNavigation()

    // settings
    /** A note on the settings pages, such as the copied support address. */
    fun setMessage(message: String) {
        // The message replaces any earlier one.
        stateHolder.value = stateHolder.value.copy(message = message)
    }

    /**
     * This is another name for setErrorMessage.
     */
    fun showError(message: String) = setErrorMessage(message)

    /** A rule adjusted from its text goes back to the rule drafting. */
    fun saveRule(text: String, rule: BusinessRuleEntity) = draftRule(text, rule)

    // expenses, invoices and attachments

    /** A fresh file for a camera photo under the shared receipts folder (ApkFileStore.createCaptureUri). */
    fun createCaptureUri(): Uri = cloudBackend.createCaptureUri()

    /** A picked invoice file's original: in the enterprise space the reference the cloud keeps, else its uri. */
    suspend fun recognizeText(file: StoredFile): String = saveAttachment(file)

    /** A picked invoice file for the expense [expenseId], recognised by the model when [useModel]. */
    fun attachFile(expenseId: String, uri: Uri, useModel: Boolean) = recognizeInvoice(expenseId, uri, useModel)

    // claim and application drafts
    /** An editor's autosave (SaveApplicationDraftJob): the draft of record [objectId] under the draft id [diskDraftKey]. */
    fun submitOperation(objectType: String?, objectId: String?, baseVersion: Long?, payloadJson: JSONObject?, diskDraftKey: String?) =
        saveDraft(objectType, objectId, baseVersion, payloadJson, diskDraftKey ?: "")
}
