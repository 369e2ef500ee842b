/*
 * Holds the whole screen state as one immutable value, and gives Java callers a copy that works by
 * reflection. The copy reads each property through its componentN getter and takes, for every
 * position, either the passed value or the current one, depending on two bit masks. It then
 * rebuilds the state through the primary constructor.
 */
package app.expense.sync

import app.data.AiConfig
import app.expense.ApprovalSelfReviewPolicy
import app.expense.Action
import app.expense.BusinessRuleEntity
import app.expense.LocalAnalysis
import app.expense.UserRole
import app.expense2.EnterpriseConfiguration
import app.receipt.ai.AssistantAction
import org.json.JSONObject

/**
 * The copy helper matches values to properties only by position, so reordering, adding or removing
 * a parameter shifts every caller's arguments and mask bits.
 */
data class AppUiState(
    val expenses: List<Expense>,
    val claims: List<ExpenseClaim>,
    val claimItems: List<ClaimItem>,
    val approvals: List<Approval>,
    val auditLogs: List<AuditLog>,
    val analysis: LocalAnalysis,
    val role: UserRole,
    @JvmField val aiConfig: AiConfig,
    val validationRules: Action,
    val busy: Boolean,
    val busyLabel: String?,
    val message: String?,
    val conversation: List<ChatMessage>,
    val applications: List<Application>,
    val invoices: List<Invoice>,
    val attachments: List<Attachment>,
    val rules: List<BusinessRuleEntity>,
    val issues: List<AuditIssue>,
    val savedId: String?,
    val savedKind: String?,
    val routeRequest: String?,
    val editingRule: BusinessRuleEntity?,
    val pendingAction: AssistantAction?,
    val pendingActionId: String?,
    val pendingRules: List<BusinessRuleEntity>,
    val pendingInvoices: List<InvoiceInput>,
    val cloud: CloudState?,
    val cloudActive: Boolean,
    val cloudEndpoint: String,
    val invitation: String?,
    val lastSyncedAt: Long?,
    val selfReviewPolicy: ApprovalSelfReviewPolicy,
    val editSessions: List<DeviceEditSession>,
    val receipt: Receipt?,
    val editSessionsLoaded: Boolean,
    val authState: AuthState,
    val aiService: AiService,
    val enterpriseConfig: EnterpriseConfiguration,
    val configurationKind: String,
    val configurationQuestion: String,
    val configurationProposal: JSONObject?,
    val reviewAssignments: Map<String, Boolean>,
    val approvalProgress: Map<String, String>,
) {
    companion object {
        /** The data class's componentN getters in property order, and its primary constructor, found once. */
        private val components = AppUiState::class.java.methods.filter { it.name.matches(Regex("component\\d+")) }
            .sortedBy { it.name.removePrefix("component").toInt() }
        /**
         * Chosen by arity so that it takes one argument per component; the 43 properties need two
         * 32-bit masks.
         */
        private val constructor = AppUiState::class.java.constructors.first { it.parameterCount == components.size }

        /**
         * copy() in the compiled form that Java callers use: a value for every property in order, then the two
         * default masks (bit n set: property n keeps the state's value). A property past the values given keeps the
         * state's value too.
         */
        @JvmStatic
        fun copy(state: AppUiState, vararg values: Any?): AppUiState {
            // The last two arguments are the masks, so everything before them is property values.
            val count = values.size - 2
            val masks = values.takeLast(2).map { it as Int }
            val args = Array(components.size) { i ->
                if (i >= count || masks[i / 32] and (1 shl (i % 32)) != 0) components[i].invoke(state) else values[i]
            }
            return constructor.newInstance(*args) as AppUiState
        }
    }
}
