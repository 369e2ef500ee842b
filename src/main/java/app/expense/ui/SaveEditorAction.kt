/*
 * Serves as a single save callback with two modes chosen by the constructor used. Kind 0 builds or
 * updates an application from editor states, totals its detail amounts and submits it with
 * SubmitApplicationTask. Kind 1 gathers claim fields and attachments and submits them with
 * SubmitClaimCoroutine. In both modes an optional draft follow-up task is attached when parentId
 * is set, and the work runs through the view model's busy runner with a progress message.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.ApplicationEntity
import app.expense.Attachment
import app.expense.ClaimEntity
import app.expense.sync.AssistantViewModel
import app.expense.sync.SubmitApplicationTask
import app.expense.sync.SubmitClaimCoroutine
import org.json.JSONArray
import java.util.UUID

/**
 * target and editorState mean different things per kind. For kind 0 they are the application (or
 * null) and the fields-JSON state; for kind 1 they are the attachment set and the claim.
 */
class SaveEditorAction private constructor(
    private val kind: Int,
    private val viewModel: AssistantViewModel,
    private val target: Any?,
    private val entityId: String?,
    private val parentId: String?,
    private val applicantState: MutableState<String>,
    private val purposeState: MutableState<String>,
    private val amountState: MutableState<String>,
    private val currencyState: MutableState<String>,
    private val tripsState: MutableState<String>,
    private val editorState: Any?
) : Function0<Unit> {
    /**
     * Selects kind 0, the application save.
     */
    constructor(viewModel: AssistantViewModel, application: ApplicationEntity?, attachment: Attachment?, entityId: String?, parentId: String?, applicantState: androidx.compose.runtime.MutableState<String>, purposeState: androidx.compose.runtime.MutableState<String>, amountState: androidx.compose.runtime.MutableState<String>, currencyState: androidx.compose.runtime.MutableState<String>, tripsState: androidx.compose.runtime.MutableState<String>, editorState: androidx.compose.runtime.MutableState<String>) : this(kind = 0, viewModel = viewModel, target = application, entityId = entityId, parentId = parentId, applicantState = applicantState, purposeState = purposeState, amountState = amountState, currencyState = currencyState, tripsState = tripsState, editorState = editorState)
    /**
     * Selects kind 1, the claim save.
     */
    constructor(viewModel: AssistantViewModel, set: Set<*>, claim: ClaimEntity, attachment: Attachment?, entityId: String?, parentId: String?, applicantState: androidx.compose.runtime.MutableState<String>, purposeState: androidx.compose.runtime.MutableState<String>, amountState: androidx.compose.runtime.MutableState<String>, currencyState: androidx.compose.runtime.MutableState<String>, tripsState: androidx.compose.runtime.MutableState<String>) : this(kind = 1, viewModel = viewModel, target = set, entityId = entityId, parentId = parentId, applicantState = applicantState, purposeState = purposeState, amountState = amountState, currencyState = currencyState, tripsState = tripsState, editorState = claim)

    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                // For applications, applicantState holds the details JSON array; JSONException
                // from bad text is not caught here.
                val details = JSONArray(applicantState.value)
                var totalCents = 0L
                for (i in 0 until details.length()) {
                    // optLong yields 0 for a missing key, so [{"amountCents":1200},{}] totals
                    // 1200.
                    totalCents += details.getJSONObject(i).optLong("amountCents")
                }
                
                // A null target produces a new DRAFT at version 1 with empty trips; the copy below
                // then fills in the current state values.
                val application = target as? ApplicationEntity ?: run {
                    val now = System.currentTimeMillis()
                    // The id and the number tail come from two separate random UUIDs, and the
                    // number is "SQ-" plus the current millis plus that tail.
                    val tail = o4.h.E(4, UUID.randomUUID().toString())
                    ApplicationEntity(
                        applicationId = UUID.randomUUID().toString(),
                        number = "SQ-$now-$tail",
                        title = purposeState.value,
                        reason = amountState.value,
                        department = currencyState.value,
                        "超级体验账号",
                        detailsJson = applicantState.value,
                        tripsJson = "[]",
                        totalCents = totalCents,
                        status = "DRAFT",
                        version = 1L,
                        createdAt = System.currentTimeMillis(),
                        fieldsJson = "{}"
                    )
                }
                
                // This copy also applies to an existing application, so its totalCents is
                // recomputed from the current details rather than kept.
                val updated = application.copy(
                    title = purposeState.value,
                    reason = amountState.value,
                    department = currencyState.value,
                    detailsJson = applicantState.value,
                    totalCents = totalCents,
                    tripsJson = tripsState.value,
                    fieldsJson = (editorState as androidx.compose.runtime.MutableState<String>).value
                )
                
                // For applications, the draft follow-up receives entityId and parentId in that
                // order.
                val postSaveTask = parentId?.let { pid ->
                    AssistantViewModel.draftIdentity(viewModel, "APPLICATION", entityId, pid)
                }
                viewModel.runBusy(
                    task = SubmitApplicationTask(
                        viewModel = viewModel,
                        application = updated,
                        postSaveTask = postSaveTask
                    ),
                    message = "正在保存申请与行程"
                )
            }
            else -> {
                // The attachment list is derived from the target set through U3.m_2.J.
                val attachments = U3.m_2.J(target as Set<*>)
                val applicantName = applicantState.value
                // The allowance is sent as null whenever o4.h.u returns true for the purpose text.
                val purposeValue = purposeState.value.let { if (o4.h.u(it)) null else it }
                val amountValue = amountState.value
                val factAmountValue = currencyState.value
                val detailsValue = tripsState.value
                
                val postSaveTask = parentId?.let { pid ->
                    AssistantViewModel.draftIdentity(viewModel, "CLAIM", entityId, pid)
                }
                // The claim submit takes currencyState as featuresJson and tripsState as
                // linesJson, and the stored claim is passed in as the base to update.
                viewModel.runBusy(
                    task = SubmitClaimCoroutine(
                        attachments = attachments,
                        applicantName = applicantName,
                        allowance = purposeValue,
                        amountStr = amountValue,
                        featuresJson = factAmountValue,
                        linesJson = detailsValue,
                        claim = editorState as ClaimEntity,
                        viewModel = viewModel,
                        postSaveTask = postSaveTask
                    ),
                    message = "正在保存报销单"
                )
            }
        }
    }
}
