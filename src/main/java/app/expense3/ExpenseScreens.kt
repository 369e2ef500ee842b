package app.expense3

import androidx.compose.ui.Alignment
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.expense.ApplicationEntity
import app.expense.ClaimEntity
import app.expense.ClaimItemEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.kind
import app.expense.sync.targetKey
import app.expense.sync.fieldsJson
import app.expense.ui.ApprovalActions
import app.expense.ui.ExpenseEditorContent
import app.expense.sync.ScreenContentLambda
import app.expense.ui.PageContent
import app.expense.ui.DetailLazyColumnBuilder
import app.expense.ui.ValidatedInputField
import app.expense.ui.ClickableListItem
import app.expense.ui.ApplicationListScreen
import app.expense.ui.TripRows
import app.expense.ui.ApprovalPolicyContent
import app.expense.ui.DialogContent
import app.expense.ui.FormContentLambda
import app.expense.ui.InvoiceInputHandler
import app.expense.ui.PasswordScreenLambda
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import app.expense3.strings
import app.expense.ui.ApprovalActionsContent
import app.expense.ui.ApprovalPanel
import app.expense.ui.ClaimAmountUpdateAction
import app.expense.ui.ClaimPanelContent
import app.expense.ui.ClaimPoolLoader
import app.assistant.ui.SheetOption
import app.icons.EditIcon
import app.icons.ImageIcon
import app.expense.ui.DraftFieldReader
import app.expense.ui.DraftSubmitAction
import app.expense.ui.JsonFieldGetter
import app.expense.ui.KeepOrDiscardDialog
import app.expense.ui.LeaveEditorAction
import app.expense.ui.OpenListAction
import app.expense.ui.SaveApplicationDraftJob
import app.expense.ui.InfoRow
import app.expense.ui.ItemsPanel
import app.expense.ui.ItineraryPanel
import app.expense.ui.PanelContent
import app.expense.ui.RecordListContent
import app.expense.ui.Panel
import app.expense.ui.ReimbursementUi.RecordUnavailableMessage
import app.expense.ui.SaveEditorAction
import app.expense.ui.SectionCard
import app.expense.ui.StatusTag
import app.expense.ui.TripTimeSubmitAction
import app.expense.ui.money
import app.expense.ui.statusName
import app.expense2.ExpenseTypes
import java.util.UUID
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject

// The claim and application screens (editors and details) that AppRouteContent opens: shells over the first commit's pages.

/** The claim and application editors and details. */
object ExpenseScreens {

    /**
     * The claim editor: ExpenseEditorContent's claim page (title, purpose, payee, custom fields, the linked approved
     * application, the expenses to claim and the total) with its 保存报销草稿; [addExpenseId] is chosen as well (one
     * just saved for this claim). Saving opens the saved claim.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    @JvmStatic
    fun editClaim(state: AppUiState, vm: AssistantViewModel, claim: ClaimEntity?, back: () -> Unit, go: (String) -> Unit, addExpenseId: String? = null) {
        val key = claim?.claimId
        // The kept draft of this claim ("new" for a new one) fills the form: known before any state below starts.
        val draftKey = key ?: "new"
        if (!state.editSessionsLoaded) return SectionCard("正在恢复编辑内容", null, back) {}
        val restored = state.editSessions.firstOrNull { it.kind == "CLAIM" && it.targetKey == draftKey }
        val draftId = rememberSaveable(draftKey) { restored?.writerToken ?: UUID.randomUUID().toString() }
        val draftJson = remember(restored?.id) { runCatching { JSONObject(restored?.fieldsJson ?: "{}") }.getOrElse { JSONObject() } }
        val title = rememberSaveable(key) { DraftFieldReader(draftJson, claim, 1).invoke() as MutableState<String> }
        val applicationId = rememberSaveable(key) { DraftFieldReader(draftJson, claim, 3).invoke() as MutableState<String> }
        val purpose = rememberSaveable(key) { DraftFieldReader(draftJson, claim, 2).invoke() as MutableState<String> }
        val payee = rememberSaveable(key) { mutableStateOf(draftJson.optString("payee", claim?.payee ?: "超级体验账号")) }
        val fields = rememberSaveable(key) { DraftFieldReader(draftJson, claim, 0).invoke() as MutableState<String> }
        val items = state.claimItems.filter { it.claimId == key }.map { it.expenseId }
        // The chosen expense ids as a JSON array, as SelectionSaver writes them.
        val selection = rememberSaveable(key) {
            val kept = draftJson.optJSONArray("expenseIds")?.strings()
            mutableStateOf(JSONArray(((kept ?: items) + listOfNotNull(addExpenseId)).distinct()).toString())
        }
        val selected = remember(selection.value) { LinkedHashSet(JSONArray(selection.value).strings()) }
        val adding = remember { mutableStateOf(false) }
        val editingItem = remember { mutableStateOf<ClaimItemEntity?>(null) }
        // Expenses held by another claim that is still open are not offered.
        val heldElsewhere = state.claimItems.filter { item ->
            item.claimId != key && state.claims.any { it.claimId == item.claimId && it.status !in setOf("REJECTED", "CANCELLED") }
        }.map { it.expenseId }.toSet()
        val offered = ArrayList(state.expenses.filter { it.id !in heldElsewhere })
        val leaveConfirm = remember { mutableStateOf(false) }
        // The draft is kept half a second after the last change, but not while saving or asking keep or discard.
        LaunchedEffect(title.value, purpose.value, payee.value, applicationId.value, fields.value, selection.value, leaveConfirm.value) {
            if (state.busy || leaveConfirm.value) return@LaunchedEffect
            delay(500L)
            vm.saveDraft("CLAIM", draftKey, claim?.version, InvoiceOptions.claimDraftJson(title, purpose, applicationId, payee, fields, selection), draftId)
        }
        val dirty = title.value != (claim?.claimTitle ?: "日常费用报销") || purpose.value != (claim?.purpose ?: "") || payee.value != (claim?.payee ?: "超级体验账号") ||
            applicationId.value != (claim?.applicationId ?: "") || fields.value != (claim?.fieldsJson ?: "{}") || selected != items.toSet()
        // Leaving unchanged drops the draft; with changes the user keeps or discards it.
        val leave = LeaveEditorAction(dirty, vm, draftKey, draftId, back, leaveConfirm, 2)
        BackHandler(onBack = leave)
        if (leaveConfirm.value) KeepOrDiscardDialog("离开报销单编辑？", "“保留并离开”会写入可恢复草稿；“放弃更改”只删除本次编辑草稿，不修改原有报销单。",
            DraftSubmitAction(vm, draftKey, claim, draftId, back, title, purpose, applicationId as MutableState<String?>, payee, fields, selection, 0),
            { OpenListAction(vm, draftKey, draftId, back, 0).invoke() }, { leaveConfirm.value = false })
        // 添加费用: the draft is kept, then a new expense or the invoice pool opens (ClaimPoolLoader), which comes back into this claim.
        @Suppress("UNCHECKED_CAST")
        if (adding.value) OptionSheet("添加费用", listOf(
            SheetOption(EditIcon, "新建费用", "", onClick = ClaimPoolLoader(draftKey, adding, vm, claim, draftId, fields, title, purpose, payee, applicationId, selection, go, 0) as () -> Unit),
            SheetOption(ImageIcon, "用票池发票新建", "", onClick = ClaimPoolLoader(draftKey, adding, vm, claim, draftId, fields, title, purpose, payee, applicationId, selection, go, 1) as () -> Unit),
        ), { adding.value = false }, "")
        SectionCard(if (claim == null) "新建报销单" else "修改报销单", claim?.claimNumber, leave) {
            ExpenseEditorContent(
                state, vm, claim ?: ClaimEntity("new", "", "", 0, "DRAFT", null, 0, 0, null, "", "", "", null, "{}"), restored, go as kotlin.jvm.functions.Function1<*, *>, draftKey, draftId,
                offered, selected, title, purpose, payee, fields, applicationId, selection, adding, editingItem,
            ).invoke(this, currentComposer, 0)
        }
        editingItem.value?.let { item -> ClaimItemAmountDialog(claim, vm, item, editingItem) }
    }

    /** 调整本次金额: the amount claimed for [item], lowered with its reason; 保存金额 is ScreenContentLambda case 2 (ClaimAmountUpdateAction). */
    @Composable
    private fun ClaimItemAmountDialog(claim: ClaimEntity?, vm: AssistantViewModel, item: ClaimItemEntity, editing: MutableState<ClaimItemEntity?>) {
        val amount = remember(item) { mutableStateOf("%.2f".format(item.requestedAmountCents / 100.0)) }
        val reason = remember(item) { mutableStateOf(item.differenceReason) }
        AlertDialog(
            onDismissRequest = { editing.value = null },
            title = { Text("调整本次金额") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { DialogContent(amount, reason, 1)() }
            },
            confirmButton = { ScreenContentLambda(claim, vm, item, amount, reason, editing, 2).invoke(currentComposer, 0) },
            dismissButton = { OutlinedButton({ editing.value = null }) { Text("取消") } },
        )
    }

    /**
     * Keeps the claim editor's draft ([draftId] of record [key]; the states in the order ClaimRouteAction hands them
     * on), then opens [route]: a new expense, an expense or the invoice pool for the claim, which come back to the editor.
     */
    @JvmStatic
    fun submitClaim(vm: AssistantViewModel, key: String, claim: ClaimEntity?, draftId: String, fields: MutableState<*>, title: MutableState<*>, purpose: MutableState<*>,
                    payee: MutableState<*>, applicationId: MutableState<*>, expenseIds: MutableState<*>, go: (String) -> Unit, route: String) =
        vm.submitOperation("CLAIM", key, claim?.version, InvoiceOptions.claimDraftJson(title, purpose, applicationId, payee, fields, expenseIds), draftId) { go(route) }

    /**
     * A claim ([PageContent]'s list: the business receipt of its last status change, its card, summary, linked
     * application, items, the actions its status allows with the decision dialog, the approval flow and its audit trail).
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun showClaimDetail(state: AppUiState, vm: AssistantViewModel, claimId: String, go: (String) -> Unit, back: () -> Unit) {
        val claim = state.claims.firstOrNull { it.claimId == claimId }
        if (claim == null) {
            RecordUnavailableMessage(back)
            return
        }
        val target = remember(claimId) { mutableStateOf<Any?>("") }
        val items = ArrayList(state.claimItems.filter { it.claimId == claimId })
        val canApprove = state.hasPermission(claimId)
        val canPay = sessionStatus(state).ordinal == 0 || state.cloud?.role in listOf("SUPER_ADMIN", "ADMIN", "FINANCE")
        SectionCard(claim.claimTitle, claim.claimNumber + " · " + statusName(claim.status), back) {
            PageContent(state, vm, claim, go as (ClaimEntity) -> Unit, claimId, items as ArrayList<ClaimEntity>, target as MutableState<ClaimEntity?>, canApprove, canPay)
                .invoke(this, currentComposer, 0)
        }
        ReviewDialog(target) { comment, reference -> ApprovalActions(vm, claim, target, 2).invoke(comment, reference) }
    }

    /**
     * The application editor: title, reason, department, the detail lines (category, budget, purpose), the trips
     * (from, to, start and end time) and the custom fields. Saving opens the saved application.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    @JvmStatic
    fun editApplication(state: AppUiState, vm: AssistantViewModel, application: ApplicationEntity?, back: () -> Unit) {
        val key = application?.applicationId
        // As in the claim editor, a kept draft of this application ("new" for a new one) fills the form.
        val draftKey = key ?: "new"
        if (!state.editSessionsLoaded) return SectionCard("正在恢复编辑内容", null, back) {}
        val restored = state.editSessions.firstOrNull { it.kind == "APPLICATION" && it.targetKey == draftKey }
        val draftId = rememberSaveable(draftKey) { restored?.writerToken ?: UUID.randomUUID().toString() }
        val draftJson = remember(restored?.id) { runCatching { JSONObject(restored?.fieldsJson ?: "{}") }.getOrElse { JSONObject() } }
        val title = rememberSaveable(key) { JsonFieldGetter(draftJson, application, 1).invoke() as MutableState<String> }
        val reason = rememberSaveable(key) { JsonFieldGetter(draftJson, application, 2).invoke() as MutableState<String> }
        val department = rememberSaveable(key) { JsonFieldGetter(draftJson, application, 3).invoke() as MutableState<String> }
        val details = rememberSaveable(key) { JsonFieldGetter(draftJson, application, 4).invoke() as MutableState<String> }
        val trips = rememberSaveable(key) { JsonFieldGetter(draftJson, application, 5).invoke() as MutableState<String> }
        val fields = rememberSaveable(key) { JsonFieldGetter(draftJson, application, 0).invoke() as MutableState<String> }
        val saving = remember { mutableStateOf(false) }
        val leaveConfirm = remember { mutableStateOf(false) }
        LaunchedEffect(title.value, reason.value, department.value, details.value, trips.value, fields.value, saving.value, leaveConfirm.value) {
            if (!leaveConfirm.value) SaveApplicationDraftJob(state, saving, vm, draftKey, application, draftId, title, reason, department, details, trips, fields).saveDraft()
        }
        val dirty = title.value != (application?.title ?: "") || reason.value != (application?.reason ?: "") || department.value != (application?.department ?: "") ||
            details.value != (application?.detailsJson ?: "[]") || trips.value != (application?.tripsJson ?: "[]") || fields.value != (application?.fieldsJson ?: "{}")
        val leave = LeaveEditorAction(dirty, vm, draftKey, draftId, back, leaveConfirm, 0)
        BackHandler(onBack = leave)
        if (leaveConfirm.value) KeepOrDiscardDialog("离开申请编辑？", "“保留并离开”会写入可恢复草稿；“放弃更改”只删除本次编辑草稿，不修改原有申请。",
            DraftSubmitAction(vm, draftKey, application, draftId, back, title, reason, department as MutableState<String?>, details, trips, fields, 1),
            { OpenListAction(vm, draftKey, draftId, back, 1).invoke() }, { leaveConfirm.value = false })
        val detailDialog = remember { mutableStateOf<String?>(null) }
        val tripDialog = remember { mutableStateOf<String?>(null) }
        val tripRows = remember(trips) { TripRows(trips, tripDialog) }
        SectionCard(if (application == null) "新建事前申请" else "修改事前申请", application?.number, leave) {
            FormList(Modifier.weight(1f), PaddingValues(vertical = 4.dp), Arrangement.spacedBy(12.dp)) {
                ApplicationListScreen(state, title, reason, department, fields, detailDialog as MutableState<String>, details, tripDialog as MutableState<String>, tripRows, restored)(this)
            }
            PrimaryAction("保存申请", !state.busy && title.value.isNotBlank() && JSONArray(details.value).length() > 0) {
                saving.value = true
                SaveEditorAction(vm, application, null, draftKey, draftId, details, title, reason, department, trips, fields).invoke()
            }
        }
        // The dialogs are open while their state holds text ("": a new row; a trip's index); adding a row closes them.
        if (detailDialog.value == "") DetailDialog(state, details, detailDialog)
        (tripDialog.value as Any? as? String)?.let { TripDialog(trips, it.toIntOrNull(), tripDialog) }
    }

    /** 添加明细: a detail row (ApprovalPolicyContent's type, budget and purpose fields) joins the JSON array in [details] (FormContentLambda 2). */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun DetailDialog(state: AppUiState, details: MutableState<String>, open: MutableState<String?>) {
        val category = remember { mutableStateOf(ExpenseTypes.expenseTypes.first().name) }
        val amount = remember { mutableStateOf("") }
        val note = remember { mutableStateOf("") }
        val error = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { open.value = null },
            title = { Text("添加明细") },
            text = { Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { ApprovalPolicyContent(2, state, category, amount, note, error)() } },
            confirmButton = { FormContentLambda(2, InvoiceInputHandler(details, open as MutableState<Any>, 1), note, category, amount, error).invoke(currentComposer, 0) },
            dismissButton = { OutlinedButton({ open.value = null }) { Text("取消") } },
        )
    }

    /**
     * 添加行程 ([index] null) or a trip's 编辑 (PasswordScreenLambda's trip fields): TripTimeSubmitAction checks the
     * times (yyyy-MM-dd HH:mm, the end after the start) and builds the trip, which joins [trips] or replaces its row.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun TripDialog(trips: MutableState<String>, index: Int?, open: MutableState<String?>) {
        val row = index?.let { JSONArray(trips.value).optJSONObject(it) }
        val departure = remember(index) { mutableStateOf(row?.optString("departure").orEmpty()) }
        val arrival = remember(index) { mutableStateOf(row?.optString("arrival").orEmpty()) }
        val start = remember(index) { mutableStateOf(row?.optString("startTime").orEmpty()) }
        val end = remember(index) { mutableStateOf(row?.optString("endTime").orEmpty()) }
        val error = remember(index) { mutableStateOf<String?>("") }
        val add = if (index == null) InvoiceInputHandler(trips, open as MutableState<Any>, 2) as (JSONObject) -> Unit else { trip ->
            trips.value = JSONArray(trips.value).put(index, trip).toString()
            open.value = null
        }
        AlertDialog(
            onDismissRequest = { open.value = null },
            title = { Text(if (index == null) "添加行程" else "编辑行程") },
            text = { Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { PasswordScreenLambda(departure, arrival, start, end, error, 2).invoke(this) } },
            confirmButton = { TextButton(TripTimeSubmitAction(add, start, end, departure, arrival, error)) { Text("保存行程") } },
            dismissButton = { OutlinedButton({ open.value = null }) { Text("取消") } },
        )
    }

    /**
     * An application (DetailLazyColumnBuilder's list: the business receipt of its last status change, its card with the
     * custom fields' values, summary, details, trips, linked claims, the actions its status allows, the approval flow).
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun showApplicationDetail(state: AppUiState, vm: AssistantViewModel, applicationId: String, go: (String) -> Unit, back: () -> Unit) {
        val application = state.applications.firstOrNull { it.applicationId == applicationId }
        if (application == null) {
            RecordUnavailableMessage(back)
            return
        }
        val target = remember(applicationId) { mutableStateOf<Any?>("") }
        SectionCard(application.title, application.number + " · " + statusName(application.status), back) {
            FormList(Modifier.weight(1f), PaddingValues(vertical = 4.dp), Arrangement.spacedBy(12.dp)) {
                DetailLazyColumnBuilder(state, vm, application, go as Function1<Any?, Any?>, applicationId, target as MutableState<String>).invoke(this)
            }
        }
        ReviewDialog(target) { comment, _ -> ApprovalActions(vm, application, target, 1).invoke(comment, null) }
    }

    /** The applications with a way to a new one; an application opens (ContentComposable's section). */
    @JvmStatic
    @Composable
    fun addApplicationDetailSection(state: AppUiState, back: () -> Any?, go: (String) -> Unit) {
        SectionCard("事前申请", "${state.applications.size} 张", { back() }) {
            FormList(Modifier.weight(1f), PaddingValues(vertical = 4.dp), Arrangement.spacedBy(12.dp)) {
                item { PrimaryAction("新建事前申请", true) { go("new_application") } }
                state.applications.forEach { application ->
                    item { ClickableListItem(application.title, application.number, application.totalCents, application.status, requestIcon()) { go("application/" + application.applicationId) } }
                }
            }
        }
    }

    /**
     * The decision the action buttons chose ([target] holds its status; blank: none) with its comment. A return
     * or reject needs a reason and a payment its reference; any other blank comment becomes the status label.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ReviewDialog(target: MutableState<Any?>, onConfirm: (String, String) -> Unit) {
        val status = target.value as? String
        if (status.isNullOrEmpty()) return
        val comment = remember(status) { mutableStateOf("") }
        val reference = remember(status) { mutableStateOf("") }
        val needsReason = status in setOf("RETURNED", "REJECTED")
        AlertDialog(
            onDismissRequest = { target.value = "" },
            title = { Text(decisionTitles[status] ?: status) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (status == "PAID") Field("付款凭证号", reference)
                    Field(if (needsReason) "原因（必填）" else "意见（选填）", comment)
                }
            },
            confirmButton = {
                val confirm: (String, String) -> Unit = { first, second -> onConfirm(first.trim(), second.trim()) }
                ValidatedInputField(needsReason, status == "PAID", needsReason, confirm, comment as MutableState<Any?>, reference as MutableState<Any?>, "确认")
                    .invoke(currentComposer, 0)
            },
            dismissButton = { OutlinedButton({ target.value = "" }) { Text("取消") } },
        )
    }

    private val decisionTitles = mapOf(
        "SUBMITTED" to "提交审批", "APPROVED" to "同意", "RETURNED" to "退回修改", "REJECTED" to "驳回",
        "DRAFT" to "撤回提交", "CANCELLED" to "取消并释放费用", "PAID" to "登记实际付款",
    )

    @Composable
    private fun Field(label: String, value: MutableState<String>) {
        OutlinedTextField(value.value, { value.value = it }, Modifier.fillMaxWidth(), label = { Text(label) })
    }

    /** The application editor's trips heading with 添加行程 ([onAdd]); [onChange] takes the edited trips. */
    @JvmStatic
    @Composable
    fun addItinerarySection(onAdd: () -> Unit, @Suppress("UNUSED_PARAMETER") onChange: (Any?) -> Unit) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("行程信息", Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            TextButton(onAdd) { Text("添加行程") }
        }
    }

    /** The expense [id]'s detail, as FormSectionRouter replays it. */
    @JvmStatic @Composable fun expenseDetail(state: AppUiState, vm: AssistantViewModel, id: String, go: (String) -> Unit, back: () -> Unit) = showExpenseDetail(state, vm, id, go, back)

    /** The expense [id]'s editor (a new expense for an unknown id), as FormSectionRouter replays it. */
    @JvmStatic @Composable fun expenseEditor(state: AppUiState, vm: AssistantViewModel, id: String, @Suppress("UNUSED_PARAMETER") go: (String) -> Unit, back: () -> Unit) =
        expenseEditor(state, vm, state.expenses.firstOrNull { it.id == id }, back)
}
