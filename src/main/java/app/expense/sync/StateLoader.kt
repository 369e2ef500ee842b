/*
 * Builds the next AppState from local snapshot rows, business data and an optional cloud JSON
 * payload, choosing one of three paths. In a ready session it uses cloud data, but only when the
 * payload's identity matches the state. An authenticated state without a ready session gets local
 * snapshot rows. Any other state only clears the conversation. The scope-filtered chat messages
 * are built once and shared by the paths that keep a conversation.
 */
package app.expense.sync

import app.expense.Action
import app.expense.ApprovalSelfReviewPolicy
import app.expense.BusinessSnapshot
import app.expense2.ConfigExpenseType
import app.expense2.EnterpriseConfiguration
import app.expense3.SessionStatus
import app.expense3.parseFormFields
import app.expense3.strings
import app.json.JsonMapper
import app.receipt.ai.ReceiptStates
import org.json.JSONArray
import org.json.JSONObject

internal class StateLoader(private val host: ClaimViewModel) {
    suspend fun load(snapshot: SnapshotRows, input: BusinessSnapshot, actions: Action, viewState: AppState, json: JSONObject?): AppState {
        // Chat rows and edit sessions are both filtered by this key, so messages from other scopes
        // never reach the conversation.
        val scopeKey = host.scopeKey(viewState)
        // An unknown author name makes valueOf throw, and the message falls back to ASSISTANT.
        // readState comes from the action JSON; without one it is "LOST" when the source contains
        // the fixed marker text, and null otherwise.
        val scopeMessages = input.chat.filter { it.chatScope == scopeKey }.map { row ->
            ChatMessage(id = row.chatId, author = runCatching { ChatRole.valueOf(row.chatAuthor) }.getOrDefault(ChatRole.ASSISTANT), content = row.chatContent, source = row.chatSource, createdAt = row.chatCreatedAt, readState = ReceiptStates.readState(row.chatActionJson) ?: if (row.chatSource.contains("受控动作提案")) "LOST" else null, actionKind = ReceiptStates.parseAction(row.chatActionJson)?.kind)
        }
        return if (SessionStatus.isReady(viewState)) {
            // This is the base for both cloud outcomes: the conversation and edit sessions are
            // limited to the current scope and owner, and sessions are marked as loaded.
            val fallback = viewState.copy(conversation = scopeMessages, editSessions = snapshot.sessions.filter { it.scope == scopeKey && it.owner == host.ownerKey(viewState) }, editSessionsLoaded = true)
            val identity = json?.optJSONObject("identity")
            // Cloud data is only applied when its identity matches the current user and tenant
            if (json != null && identity?.optString("userId") == viewState.cloud?.userId && identity?.optString("tenantId") == viewState.cloud?.tenantId) {
                val expenses = JsonMapper.parseList(json, "expenses", JsonMapper::expense)
                val claims = JsonMapper.parseList(json, "claims", JsonMapper::claim)
                // An empty object stands in for a missing policy, so the reads below return their
                // defaults.
                val policy = json.optJSONObject("policies")?.optJSONObject("approvalSelfReview") ?: JSONObject()
                // Used to link each parsed claim item to its expense by id.
                val expensesById = expenses.associateBy { it.id }
                // Claims and applications that carry an approval flow
                val approvalDocuments = listOf("claims", "applications").flatMap { key ->
                    val array = json.optJSONArray(key) ?: JSONArray()
                    (0 until array.length()).map { array.getJSONObject(it) }
                }.filter { it.has("approvalFlow") }
                // Maps each document id to whether the current user appears in memberIds of the
                // node at the flow's index, which defaults to 0. For example, with index 1 and
                // node 1 listing ["u1","u2"], user "u2" gives true.
                val visibleClaimComments = approvalDocuments.associate { document ->
                    val flow = document.getJSONObject("approvalFlow")
                    val current = flow.getJSONArray("nodes").optJSONObject(flow.optInt("index"))
                    document.getString("id") to (fallback.cloud?.userId in current?.optJSONArray("memberIds").strings())
                }
                val modificationHistorySummaries = approvalDocuments.associate { document ->
                    val flow = document.getJSONObject("approvalFlow")
                    val nodes = flow.getJSONArray("nodes")
                    // Lists every node in order with its members and state, e.g. "1. Manager · 王总 ·
                    // 已通过\n2. Finance · 李四 · 待处理".
                    document.getString("id") to (0 until nodes.length()).joinToString("\n") { index ->
                        UiLambda(0, nodes, document, flow).invoke(index) as String
                    }
                }
                // Missing config sections become empty JSON, so the configuration still builds
                // with empty lists and a default version of 1.
                val config = json.optJSONObject("enterpriseConfig") ?: JSONObject()
                val expenseTypes = config.optJSONArray("expenseTypes") ?: JSONArray()
                val forms = config.optJSONObject("forms") ?: JSONObject()
                val workflows = config.optJSONObject("workflows") ?: JSONObject()
                val enterpriseConfig = EnterpriseConfiguration(
                    version = config.optLong("version", 1L),
                    expenseTypes = (0 until expenseTypes.length()).map { expenseTypes.getJSONObject(it) }.map { ConfigExpenseType(it.getString("id"), it.getString("name"), it.optJSONArray("fields").parseFormFields(), it.optBoolean("enabled", true)) },
                    forms = listOf("INVOICE", "CLAIM", "APPLICATION").associateWith { key -> forms.optJSONArray(key).parseFormFields() },
                    workflows = listOf("CLAIM", "APPLICATION").associateWith { key -> (workflows.optJSONArray(key)?.let { array -> (0 until array.length()).map { index -> val step = array.getJSONObject(index); "${index + 1}. ${step.optString("name")} · ${step.optJSONArray("memberNames").strings().joinToString("、")}" } }.orEmpty()) },
                )
                val roles = policy.optJSONArray("roles") ?: JSONArray()
                val documentTypes = policy.optJSONArray("documentTypes") ?: JSONArray()
                fallback.copy(
                    expenses = expenses,
                    claims = claims,
                    claimItems = JsonMapper.parseList(json, "claimItems") { it.claimItem(expensesById) },
                    approvals = JsonMapper.parseList(json, "approvals", JSONObject::approval),
                    auditLogs = JsonMapper.parseList(json, "auditLogs", JSONObject::auditLog),
                    analysis = host.expenseRepository.summarizeMonth(expenses, claims),
                    conversation = fallback.conversation,
                    applications = JsonMapper.parseList(json, "applications", JsonMapper::application),
                    invoices = JsonMapper.parseList(json, "invoices", JsonMapper::invoice),
                    attachments = JsonMapper.parseList(json, "attachments", JSONObject::attachment),
                    rules = JsonMapper.parseList(json, "rules", JsonMapper::rule),
                    // Unknown modes fall back to DENY; unknown roles and document types are dropped
                    selfReviewPolicy = ApprovalSelfReviewPolicy(
                        mode = policy.optString("mode").takeIf { it in setOf("DENY", "ALLOW_FOR_ROLES") } ?: "DENY",
                        roles = (0 until roles.length()).map { roles.optString(it) }.filter { it in setOf("SUPER_ADMIN", "ADMIN", "APPROVER") }.toSet(),
                        documentTypes = (0 until documentTypes.length()).map { documentTypes.optString(it) }.filter { it in setOf("CLAIM", "APPLICATION") }.toSet(),
                        version = policy.optLong("version", 1L),
                        updatedAt = policy.optLong("updatedAt", 0L),
                    ),
                    enterpriseConfig = enterpriseConfig,
                    reviewAssignments = visibleClaimComments,
                    approvalProgress = modificationHistorySummaries,
                )
            } else {
                // With no payload or a mismatched identity, every business list is set to empty
                // and the analysis is summarized over empty lists.
                fallback.copy(expenses = emptyList(), claims = emptyList(), claimItems = emptyList(), approvals = emptyList(), auditLogs = emptyList(), analysis = host.expenseRepository.summarizeMonth(emptyList(), emptyList()), applications = emptyList(), invoices = emptyList(), attachments = emptyList(), rules = emptyList())
            }
        } else if (viewState.authState == AuthState.AUTHENTICATED) {
            // Local mode reads claims from categoryRows and reuses the given actions as
            // validationRules. It keeps only the sessions whose scope is "local" and whose owner
            // is "local-super".
            viewState.copy(expenses = snapshot.expenseRows, claims = snapshot.categoryRows, claimItems = snapshot.itemRows, approvals = snapshot.approvalRows, auditLogs = snapshot.logRows, analysis = host.expenseRepository.summarizeMonth(snapshot.expenseRows, snapshot.categoryRows), validationRules = actions, conversation = scopeMessages, applications = input.applications, invoices = input.invoices, attachments = input.attachments, rules = input.rules, editSessions = snapshot.sessions.filter { it.scope == "local" && it.owner == "local-super" }, editSessionsLoaded = true)
        } else {
            // When the user is not authenticated the conversation is emptied, while sessions are
            // still flagged as loaded so the UI does not wait for them.
            viewState.copy(conversation = emptyList(), editSessionsLoaded = true)
        }
    }
}
