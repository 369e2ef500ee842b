package app.expense.sync

import app.expense.ActionResult
import app.expense.ApplicationEntity
import app.expense.BusinessRuleEntity
import app.expense.ClaimEntity
import app.expense.ExpenseEntity
import app.expense.ExpenseForm
import app.expense.InvoiceEntity
import app.expense.SuccessResult
import app.expense2.ExpenseTypes
import app.expense3.SessionStatus
import app.json.JsonMapper
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

// The view model's local jobs under the names and forms the screens' action classes and the assistant's
// ExpenseActionHandler call them by. Each local fallback hands on to the job of this package that does its work.

/** The draft an application editor closes after a successful save (null: none). */
typealias SubmitRequest = DraftIdentity?

/** The application editor's save (see [submitApplicationTask]), as a busy task. */
class SubmitApplicationTask(
    private val viewModel: ClaimViewModel,
    private val application: ApplicationEntity,
    private val postSaveTask: SubmitRequest,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.submitApplicationTask(application, postSaveTask)
}

/** The invoice editor's save (see [saveInvoice]), as a busy task. */
class SaveInvoiceAction(
    private val viewModel: AssistantViewModel,
    private val invoice: InvoiceEntity,
    private val postSaveTask: DraftIdentity?,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.saveInvoice(invoice, postSaveTask)
}

/** A reviewer's decision on a claim ([ClaimTransition]), as a busy task. */
class ReviewClaimTask(
    private val viewModel: AssistantViewModel,
    private val claim: ClaimEntity,
    private val target: String,
    private val comment: String,
    private val paymentReference: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() = ClaimTransition(viewModel, claim, target, comment, paymentReference)
}

/** A reviewer's decision on an application ([ApplicationTransition]), as a busy task. */
class ReviewExpenseTask(
    private val viewModel: AssistantViewModel,
    private val application: ApplicationEntity,
    private val target: String,
    private val comment: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() = ApplicationTransition(viewModel, application, target, comment)
}

/** The local space's application transition ([applicationSaveTask]). */
suspend fun UpdateRecord(viewModel: AssistantViewModel, application: ApplicationEntity, target: String, comment: String): ActionResult =
    viewModel.applicationSaveTask(application, target, JSONObject().put("comment", comment))

/** The local space's deletion of a rule ([FetchDeltaRecords]). */
suspend fun FetchRules(viewModel: AssistantViewModel, rule: BusinessRuleEntity): ActionResult = FetchDeltaRecords(viewModel, rule).invoke()

// The local fallbacks of the assistant's confirmed actions (ExpenseActionHandler), one per command.

fun CreateExpenseOperation(workflow: ClaimViewModel, draft: ExpenseEntity): suspend () -> ActionResult =
    { InvoiceSaveContinuation(workflow as AssistantViewModel, draft).invoke() as ActionResult }

fun UpdateExpenseOperation(workflow: ClaimViewModel, draft: ExpenseEntity): suspend () -> ActionResult =
    { TransactionalSave(workflow as AssistantViewModel, draft).invoke() }

fun RemoveInvoiceOperation(workflow: ClaimViewModel, invoice: InvoiceEntity): suspend () -> ActionResult =
    { InvoiceVersionCallback(workflow as AssistantViewModel, invoice).invoke() }

fun CreateExpenseFromInvoicesOperation(workflow: ClaimViewModel, expense: ExpenseEntity, invoices: List<InvoiceEntity>): suspend () -> ActionResult =
    { workflow.listSaveTask(expense, ArrayList(invoices)) }

fun LinkInvoicesOperation(workflow: ClaimViewModel, expenseId: String, invoices: List<InvoiceEntity>): suspend () -> ActionResult =
    { workflow.referenceSaveTask(expenseId, ArrayList(invoices)) }

fun UnlinkInvoiceOperation(workflow: ClaimViewModel, invoice: InvoiceEntity): suspend () -> ActionResult =
    { workflow.deleteRecordTask(invoice) }

fun SaveApplicationOperation(workflow: ClaimViewModel, draft: ApplicationEntity): suspend () -> ActionResult =
    { FetchRecords(workflow as AssistantViewModel, draft).invoke() }

fun SaveUpdatedApplicationOperation(workflow: ClaimViewModel, updated: ApplicationEntity): suspend () -> ActionResult =
    { FetchRecordsAgain(workflow as AssistantViewModel, updated).invoke() }

fun CreateClaimOperation(workflow: ClaimViewModel, expenseIds: List<String>, payload: JSONObject): suspend () -> ActionResult =
    { ExpenseReportContinuation(workflow as AssistantViewModel, expenseIds, payload).invoke() as ActionResult }

fun UpdateClaimOperation(workflow: ClaimViewModel, updated: ClaimEntity, expenseIds: List<String>): suspend () -> ActionResult =
    { SaveExpenseBatch(workflow as AssistantViewModel, updated, expenseIds).invoke() }

fun DeleteRuleOperation(workflow: ClaimViewModel, rule: BusinessRuleEntity): suspend () -> ActionResult =
    { FetchRules(workflow as AssistantViewModel, rule) }

fun ToggleRuleOperation(workflow: ClaimViewModel, rule: BusinessRuleEntity): suspend () -> ActionResult =
    { workflow.sessionQueryTask(rule) }

fun TransitionClaimOperation(workflow: ClaimViewModel, claim: ClaimEntity, target: String, payload: JSONObject): suspend () -> ActionResult =
    { workflow.paymentRecordTask(claim, target, payload) }

fun TransitionApplicationOperation(workflow: ClaimViewModel, application: ApplicationEntity, target: String, payload: JSONObject): suspend () -> ActionResult =
    { workflow.applicationSaveTask(application, target, payload) }

/**
 * The expense editor's save, as a busy task: an edited expense is updated, a new one is made from the pool
 * invoices it was started from, or on its own. On success the editor's draft ([identity]) is closed and
 * [nextRoute], when given, is requested with the saved id in place of `{expenseId}`. [amountText] is in
 * yuan and [date] is yyyy-MM-dd.
 */
class SaveExpense(
    private val amountText: String,
    private val fieldsJson: String,
    private val expense: ExpenseEntity?,
    private val category: String,
    private val merchant: String,
    private val note: String,
    private val date: String,
    private val invoices: List<Any>?,
    private val viewModel: AssistantViewModel,
    private val nextRoute: String?,
    private val identity: DraftIdentity?,
    private val invoiceNumber: String?,
    private val invoiceType: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        SessionStatus.requireStatus(viewModel.stateHolder.value)
        val amountCents = ExpenseTypes.parseAmountCents(amountText)
        val occurredAt = LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val linked = invoices.orEmpty().filterIsInstance<InvoiceEntity>()
        val draft = expense?.copy(category = category, merchant = merchant, amountCents = amountCents, occurredAt = occurredAt, note = note, fieldsJson = fieldsJson)
            ?: ExpenseEntity(UUID.randomUUID().toString(), category, merchant, amountCents, occurredAt, invoiceNumber, note, null, invoiceType, fieldsJson)
        val result = when {
            expense != null -> viewModel.runOperation("updateExpense", JsonMapper.expenseToJson(draft), UpdateExpenseOperation(viewModel, draft))
            linked.isNotEmpty() -> viewModel.runOperation(
                "createExpenseFromInvoices",
                JSONObject().put("expense", JsonMapper.expenseToJson(draft)).put("invoices", viewModel.invoiceIdsJson(linked)),
                CreateExpenseFromInvoicesOperation(viewModel, draft, linked),
            )
            else -> viewModel.runOperation("createExpense", JsonMapper.expenseToJson(draft)) {
                viewModel.expenseRepository.insertExpense(ExpenseForm(category, merchant, amountCents, occurredAt, note, invoiceNumber, fieldsJson = fieldsJson))
            }
        }
        viewModel.applyResult(result, "expense")
        if (result is SuccessResult) {
            viewModel.refreshAfterSave(identity)
            if (nextRoute != null) viewModel.stateHolder.value = viewModel.stateHolder.value.copy(routeRequest = nextRoute.replace("{expenseId}", result.id))
        }
    }
}

/**
 * The claim editor's save, as a busy task. The editor hands the claim's fields in their entity order: title
 * ([applicantName]), application ([allowance], null for none), purpose ([amountStr]), payee ([featuresJson]) and
 * extra fields ([linesJson]); [attachments] are the chosen expense ids. A claim the state holds is updated, any
 * other is created as a draft; on success the editor's draft ([postSaveTask]) is closed.
 */
class SubmitClaimCoroutine(
    private val attachments: List<Any?>,
    private val applicantName: String,
    private val allowance: String?,
    private val amountStr: String,
    private val featuresJson: String,
    private val linesJson: String,
    private val claim: ClaimEntity,
    private val viewModel: AssistantViewModel,
    private val postSaveTask: DraftIdentity?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        SessionStatus.requireStatus(viewModel.stateHolder.value)
        val expenseIds = attachments.map { it.toString() }
        val updated = claim.copy(claimTitle = applicantName, applicationId = allowance, purpose = amountStr, payee = featuresJson, fieldsJson = linesJson)
        val payload = JSONObject().put("title", updated.claimTitle).put("applicationId", updated.applicationId ?: JSONObject.NULL)
            .put("purpose", updated.purpose).put("payee", updated.payee).put("expenseIds", JSONArray(expenseIds))
        val result = if (viewModel.stateFlow.value.claims.any { it.claimId == claim.claimId }) {
            viewModel.runOperation(
                "updateClaim",
                payload.put("id", updated.claimId).put("version", updated.version).put("fieldsJson", updated.fieldsJson),
                UpdateClaimOperation(viewModel, updated, expenseIds),
            )
        } else {
            viewModel.runOperation("createClaim", payload, CreateClaimOperation(viewModel, expenseIds, payload))
        }
        viewModel.applyResult(result, "claim")
        if (result is SuccessResult) viewModel.refreshAfterSave(postSaveTask)
    }
}
