package app.expense.sync

import app.expense.ApplicationEntity
import app.expense.ApprovalEntity
import app.expense.AttachmentEntity
import app.expense.AuditLogEntity
import app.expense.ClaimEntity
import app.expense.ClaimItemEntity
import app.expense.ExpenseEntity
import app.expense.InvoiceEntity
import app.expense2.ValidationIssue

/** The rows of AppUiState's lists, under the names AppUiState gives them. */
typealias Expense = ExpenseEntity
typealias ExpenseClaim = ClaimEntity
typealias ClaimItem = ClaimItemEntity
typealias Approval = ApprovalEntity
typealias AuditLog = AuditLogEntity
typealias Application = ApplicationEntity
typealias Invoice = InvoiceEntity
typealias Attachment = AttachmentEntity
typealias AuditIssue = ValidationIssue
typealias InvoiceInput = InvoiceEntity
typealias DeviceEditSession = app.expense.EditSessionEntity
typealias Receipt = UiReceipt
typealias AppState = AppUiState
typealias ClaimUiState = AppUiState

/** Where the app's session stands: no session, restoring a stored one, signed in, or signed in offline. */
enum class AuthState { SIGNED_OUT, RESTORING, AUTHENTICATED, OFFLINE }

typealias ConnectionState = AuthState

/** The signed-in enterprise identity. */
data class CloudIdentity(val userId: String, val name: String, val tenantId: String, val company: String, val role: String)

typealias CloudState = CloudIdentity

/** The enterprise AI service as the server reports it ("aiStatus"). */
data class AiServiceStatus(
    val mode: String = "personal",
    val available: Boolean = false,
    val reason: String = "",
    val baseUrl: String = "",
    val model: String = "",
    val configVersion: Int = 0,
    val verifiedAt: Long = 0L,
)

typealias AiService = AiServiceStatus

/** Who writes which record: the space, the user, the record and the writer's token. */
data class WriteScope(val scope: String, val userId: String, val kind: String?, val recordId: String?, val writerToken: String?)

/** Who wrote a chat message. */
enum class ChatRole { USER, ASSISTANT }

/** A chat message of the current space as the assistant shows it; readState is the state of a proposal it carries. */
data class ChatMessage(
    val id: String,
    val author: ChatRole,
    val content: String,
    val source: String,
    val createdAt: Long,
    val readState: String?,
    val actionKind: String?,
) {
    val role: ChatRole get() = author
    val text: String get() = content
}

/** An edit session row (draft or lock) as the view state scopes it: its space and its owner. */
typealias SessionRow = app.expense.EditSessionEntity

val SessionRow.scope: String get() = spaceId
val SessionRow.owner: String get() = actorId

/** The conversation under the name the assistant screen reads. */
val AppUiState.messages: List<ChatMessage> get() = conversation

/** AppUiState's fields under the names some readers give them. */
val AppUiState.identity: CloudIdentity? get() = cloud
val AppUiState.enterpriseMode: Boolean get() = cloudActive
val AppUiState.endpoint: String get() = cloudEndpoint
val AppUiState.summary: app.expense.LocalAnalysis get() = analysis
val AppUiState.forms: app.expense2.EnterpriseConfiguration get() = enterpriseConfig

/** A row of the assistant's conversation list, keyed by its id. */
typealias UiItem = ChatMessage

/** A section header. */
data class HeaderItem(val text: String)

/** The appearance host's content: ScreenContentLambda case 0 (maintenance screen or main scaffold). */
typealias SettingsScreenContent = ScreenContentLambda

/** Sets a flag state. */
fun updateState(state: androidx.compose.runtime.MutableState<Any?>, value: Boolean) {
    state.value = value
}

typealias MainViewModel = AssistantViewModel
typealias SyncController = AssistantViewModel

/** The session state under the name the sign-in screen reads. */
val AppUiState.phase: AuthState get() = authState

// assistant
/** Whether a request is running, as the assistant screen reads it. */
val AppUiState.assistantBusy: Boolean get() = busy

// members
/** The signed-in enterprise and the pending invite code under the names the enterprise screen reads. */
val CloudIdentity.enterpriseId: String get() = tenantId
val CloudIdentity.enterpriseName: String get() = company
val AppUiState.inviteCode: String? get() = invitation

// expenses and invoices
/** An edit session as the editors read it: its record kind, the editor's record key and the draft's fields. */
val SessionRow.kind: String get() = objectType
val SessionRow.targetKey: String? get() = targetId
val SessionRow.fieldsJson: String get() = valuesJson

/** Editors save their drafts as they change; the app has no switch for it. */
val AppUiState.autosaveEnabled: Boolean get() = true

/** Whether an expense may be saved without a merchant (the expense editor requires one). */
val AppUiState.nameOptional: Boolean get() = false
