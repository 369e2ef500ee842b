package app.expense3

import androidx.compose.material3.MaterialTheme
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
import app.expense.ui.ApprovalActionsContent
import app.expense.ui.ApprovalPanel
import app.expense.ui.ClaimAmountUpdateAction
import app.expense.ui.ClaimPanelContent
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

// issue 12: the claim and application screens (editors and details) that AppRouteContent opens.

/** The claim and application editors and details. */
object ExpenseScreens {

    /**
     * The claim editor: title, purpose, payee, a linked approved application, the expenses it claims ([addExpenseId]
     * is chosen as well, e.g. one just saved for this claim) and the custom fields. Saving opens the saved claim.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun editClaim(state: AppUiState, vm: AssistantViewModel, claim: ClaimEntity?, back: () -> Unit, go: (String) -> Unit, addExpenseId: String?) {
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
        val items = state.claimItems.filter { it.claimId == key }.map { it.expenseId }.toSet()
        val selected = remember(key) {
            val kept = draftJson.optJSONArray("expenseIds")?.let { ids -> (0 until ids.length()).map { ids.getString(it) } }
            mutableStateOf((kept ?: items).toSet() + listOfNotNull(addExpenseId))
        }
        // Expenses held by another claim that is still open are not offered.
        val heldElsewhere = state.claimItems.filter { item ->
            item.claimId != key && state.claims.any { it.claimId == item.claimId && it.status !in setOf("REJECTED", "CANCELLED") }
        }.map { it.expenseId }.toSet()
        val offered = state.expenses.filter { it.id !in heldElsewhere }
        val saving = remember { mutableStateOf(false) }
        val leaveConfirm = remember { mutableStateOf(false) }
        // The draft is kept half a second after the last change, but not while saving or asking keep or discard.
        LaunchedEffect(title.value, purpose.value, payee.value, applicationId.value, fields.value, selected.value, saving.value, leaveConfirm.value) {
            if (state.busy || saving.value || leaveConfirm.value) return@LaunchedEffect
            delay(500L)
            vm.saveDraft("CLAIM", draftKey, claim?.version, InvoiceOptions.claimDraftJson(title, purpose, applicationId, payee, fields, selected), draftId)
        }
        val dirty = title.value != (claim?.claimTitle ?: "日常费用报销") || purpose.value != (claim?.purpose ?: "") || payee.value != (claim?.payee ?: "超级体验账号") ||
            applicationId.value != (claim?.applicationId ?: "") || fields.value != (claim?.fieldsJson ?: "{}") || selected.value != items
        // Leaving unchanged drops the draft; with changes the user keeps or discards it.
        val leave = LeaveEditorAction(dirty, vm, draftKey, draftId, back, leaveConfirm, 2)
        BackHandler(onBack = leave)
        if (leaveConfirm.value) KeepOrDiscardDialog("离开报销单编辑？", "“保留并离开”会写入可恢复草稿；“放弃更改”只删除本次编辑草稿，不修改原有报销单。",
            DraftSubmitAction(vm, draftKey, claim, draftId, back, title, purpose, applicationId as MutableState<String?>, payee, fields, selected, 0),
            { OpenListAction(vm, draftKey, draftId, back, 0).invoke() }, { leaveConfirm.value = false })
        SectionCard(if (claim == null) "新建报销单" else "修改报销单", claim?.claimNumber, leave) {
            Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Field("报销标题", title, "claim_title")
                Field("报销事由", purpose, "claim_purpose")
                Field("收款人", payee, "claim_payee")
                Panel("关联事前申请") {
                    val approved = state.applications.filter { it.status == "APPROVED" }
                    if (approved.isEmpty()) StatusTag("暂无已批准的事前申请")
                    approved.forEach { application ->
                        FilterChip(applicationId.value == application.applicationId, {
                            applicationId.value = if (applicationId.value == application.applicationId) "" else application.applicationId
                        }, { Text("${application.title} · ${money(application.totalCents)}") })
                    }
                }
                Panel("选择费用 · 已选 ${selected.value.size} 笔") {
                    if (offered.isEmpty()) StatusTag("暂无可选择费用。可直接新建费用，保存后会返回并加入当前报销草稿。")
                    offered.forEach { expense ->
                        val checked = expense.id in selected.value
                        Row(Modifier.fillMaxWidth().testTag("claim_expense_" + expense.id).toggleable(checked) {
                            selected.value = if (it) selected.value + expense.id else selected.value - expense.id
                        }) {
                            Checkbox(checked, null)
                            Text("${expense.category} · ${expense.merchant} · ${money(expense.amountCents)}")
                        }
                    }
                    TextButton({ submitClaim(vm, draftKey, claim, draftId, title, purpose, applicationId, payee, fields, selected, go, "new_expense_for_claim/$draftKey") }) { Text("新建费用") }
                }
                ApprovalComposablesFields(state, "CLAIM", fields)
                PanelContent(state, claim, selected.value, 1)()
                Button(
                    {
                        saving.value = true
                        val draft = claim ?: ClaimEntity("new", "", "", 0, "DRAFT", null, 0, 0, null, "", "", "", null, "{}")
                        SaveEditorAction(vm, selected.value, draft, null, draftKey, draftId, title, applicationId, purpose, payee, fields).invoke()
                    },
                    Modifier.fillMaxWidth().testTag("claim_save"),
                    enabled = !state.busy && title.value.isNotBlank() && selected.value.isNotEmpty(),
                ) { Text("保存报销草稿") }
            }
        }
    }

    /**
     * Keeps the claim editor's draft ([draftId] of record [key]; the states as InvoiceOptions.claimDraftJson takes
     * them), then opens [route]: a new expense or the invoice pool for the claim, which come back to the editor.
     */
    @JvmStatic
    fun submitClaim(vm: AssistantViewModel, key: String, claim: ClaimEntity?, draftId: String, title: MutableState<*>, purpose: MutableState<*>, applicationId: MutableState<*>,
                    payee: MutableState<*>, fields: MutableState<*>, expenseIds: MutableState<*>, go: (String) -> Unit, route: String) =
        vm.submitOperation("CLAIM", key, claim?.version, InvoiceOptions.claimDraftJson(title, purpose, applicationId, payee, fields, expenseIds), draftId) { go(route) }

    /** A claim: its summary, items, the actions its status allows, the approval progress and its audit trail. */
    @Composable
    fun showClaimDetail(state: AppUiState, vm: AssistantViewModel, claimId: String, go: (String) -> Unit, back: () -> Unit) {
        val claim = state.claims.firstOrNull { it.claimId == claimId }
        if (claim == null) {
            RecordUnavailableMessage(back)
            return
        }
        val target = remember(claimId) { mutableStateOf<Any?>("") }
        val items = state.claimItems.filter { it.claimId == claimId }
        val editing = remember(claimId) { mutableStateOf<ClaimItemEntity?>(null) }
        SectionCard(claim.claimTitle, claim.claimNumber + " · " + statusName(claim.status), back) {
            LazyColumn(Modifier.testTag("claim_detail"), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                item {
                    Panel("报销概要") {
                        InfoRow("报销金额", money(claim.totalCents))
                        InfoRow("状态", statusName(claim.status))
                        InfoRow("事由", claim.purpose)
                        InfoRow("收款人", claim.payee)
                        claim.applicationId?.let { id -> InfoRow("事前申请", state.applications.firstOrNull { it.applicationId == id }?.title ?: id) }
                        if (claim.paymentReference.isNotBlank()) InfoRow("付款凭证", claim.paymentReference)
                    }
                }
                item {
                    Panel("费用明细 · ${items.size} 笔") {
                        items.forEach { item ->
                            val expense = state.expenses.firstOrNull { it.id == item.expenseId }
                            InfoRow(expense?.let { it.category + " · " + it.merchant } ?: item.expenseId, "本次 " + money(item.requestedAmountCents) + " / 费用 " + money(expense?.amountCents ?: 0))
                            if (item.differenceReason.isNotBlank()) StatusTag("差异原因：" + item.differenceReason)
                            // While the claim can be edited, the amount claimed for an item can be lowered with a reason.
                            if (claim.status in setOf("DRAFT", "RETURNED")) TextButton({ editing.value = item }, Modifier.testTag("claim_item_amount_" + item.expenseId)) { Text("调整本次金额") }
                        }
                    }
                }
                item {
                    val canApprove = state.hasPermission(claimId)
                    val canPay = sessionStatus(state).ordinal == 0 || state.cloud?.role in listOf("SUPER_ADMIN", "ADMIN", "FINANCE")
                    ApprovalActionsContent(claim, target, go, claimId, canApprove, state, canPay, vm, 1).invoke(null, currentComposer, 0)
                }
                item { Progress(state, claimId, "CLAIM") }
            }
        }
        ReviewDialog(target) { comment, reference -> ApprovalActions(vm, claim, target, 2).invoke(comment, reference) }
        editing.value?.let { item ->
            val amount = remember(item) { mutableStateOf("%.2f".format(item.requestedAmountCents / 100.0)) }
            val reason = remember(item) { mutableStateOf(item.differenceReason) }
            AlertDialog(
                onDismissRequest = { editing.value = null },
                title = { Text("调整本次金额") },
                text = {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Field("本次报销金额", amount, "claim_item_amount")
                        Field("差异原因（少报时必填）", reason, "claim_item_reason")
                    }
                },
                confirmButton = { TextButton(ClaimAmountUpdateAction(claim, vm, item, amount, reason, editing), Modifier.testTag("claim_item_save")) { Text("保存金额") } },
                dismissButton = { OutlinedButton({ editing.value = null }) { Text("取消") } },
            )
        }
    }

    /**
     * The application editor: title, reason, department, the detail lines (category, budget, purpose), the trips
     * (from, to, start and end time) and the custom fields. Saving opens the saved application.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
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
        SectionCard(if (application == null) "新建事前申请" else "修改事前申请", application?.number, leave) {
            Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Field("申请标题", title, "application_title")
                Field("申请事由", reason, "application_reason")
                Field("部门", department, "application_department")
                JsonRows("申请明细", details, listOf("category" to "费用类型", "amount" to "预算（元）", "note" to "用途"), "detail", {
                    it.optString("category") + " · " + money(it.optLong("amountCents")) + " · " + it.optString("note")
                }) { row ->
                    val cents = runCatching { ExpenseTypes.parseAmountCents(row.getValue("amount")) }.getOrNull()
                    if (row.getValue("note").isBlank()) "请填写用途"
                    else if (cents == null || cents <= 0) "请输入正确金额"
                    else JSONObject().put("category", row.getValue("category")).put("amountCents", cents).put("note", row.getValue("note"))
                }
                JsonRows("行程信息", trips, listOf("departure" to "出发城市", "arrival" to "到达城市", "startTime" to "开始时间", "endTime" to "结束时间"), "trip", {
                    it.optString("departure") + " → " + it.optString("arrival") + " · " + it.optString("startTime") + " ~ " + it.optString("endTime")
                }) { row ->
                    // TripTimeSubmitAction checks the times (yyyy-MM-dd HH:mm, the end after the start) and builds the trip.
                    var trip: Any = ""
                    val error = mutableStateOf<String?>(null)
                    TripTimeSubmitAction({ trip = it }, mutableStateOf(row.getValue("startTime")), mutableStateOf(row.getValue("endTime")),
                        mutableStateOf(row.getValue("departure")), mutableStateOf(row.getValue("arrival")), error).invoke()
                    error.value ?: trip
                }
                ApprovalComposablesFields(state, "APPLICATION", fields)
                Button(
                    {
                        saving.value = true
                        SaveEditorAction(vm, application, null, draftKey, draftId, details, title, reason, department, trips, fields).invoke()
                    },
                    Modifier.fillMaxWidth().testTag("application_save"),
                    enabled = !state.busy && title.value.isNotBlank() && JSONArray(details.value).length() > 0,
                ) { Text("保存申请") }
            }
        }
    }

    /** An application: summary, details and trips, its linked claims and remaining budget, and its actions. */
    @Composable
    fun showApplicationDetail(state: AppUiState, vm: AssistantViewModel, applicationId: String, go: (String) -> Unit, back: () -> Unit) {
        val application = state.applications.firstOrNull { it.applicationId == applicationId }
        if (application == null) {
            RecordUnavailableMessage(back)
            return
        }
        val target = remember(applicationId) { mutableStateOf<Any?>("") }
        SectionCard(application.title, application.number + " · " + statusName(application.status), back) {
            LazyColumn(Modifier.testTag("application_detail"), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                item {
                    Panel("申请概要") {
                        InfoRow("预算合计", money(application.totalCents))
                        InfoRow("状态", statusName(application.status))
                        InfoRow("事由", application.reason)
                        InfoRow("部门", application.department)
                        InfoRow("申请人", application.applicant)
                    }
                }
                item { ItemsPanel(JSONArray(rows(application.detailsJson)), state, 1)(this) }
                ItineraryPanel(JSONArray(rows(application.tripsJson)))
                item { ClaimPanelContent(state, application, applicationId) { go("claim/" + it.claimId) } }
                item { ApprovalPanel(state, applicationId, application, target, go, 1).invoke(this, currentComposer, 0) }
                item { Progress(state, applicationId, "APPLICATION") }
            }
        }
        ReviewDialog(target) { comment, _ -> ApprovalActions(vm, application, target, 1).invoke(comment, null) }
    }

    /** The approval flow of [kind] with the progress of the document [id], then its audit trail. */
    @Composable
    private fun Progress(state: AppUiState, id: String, kind: String) {
        Panel("审批流程") {
            RecordListContent(state, kind, 2).invoke(this, currentComposer, 0)
            state.approvalProgress[id]?.let { InfoRow("审批进度", it) }
        }
        RecordListContent(state, id, 1).invoke(Unit, currentComposer, 0)
    }

    /**
     * The decision the action buttons chose ([target] holds its status; blank: none) with its comment. A return
     * or reject needs a reason and a payment its reference; any other blank comment becomes the status label.
     */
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
                    if (status == "PAID") Field("付款凭证号", reference, "payment_reference")
                    Field(if (needsReason) "原因（必填）" else "意见（选填）", comment, "review_comment")
                }
            },
            confirmButton = {
                TextButton(
                    { onConfirm(comment.value.trim(), reference.value.trim()) },
                    Modifier.testTag("review_confirm"),
                    enabled = !(needsReason && comment.value.isBlank()) && !(status == "PAID" && reference.value.isBlank()),
                ) { Text("确认") }
            },
            dismissButton = { OutlinedButton({ target.value = "" }) { Text("取消") } },
        )
    }

    private val decisionTitles = mapOf(
        "SUBMITTED" to "提交审批", "APPROVED" to "同意", "RETURNED" to "退回修改", "REJECTED" to "驳回",
        "DRAFT" to "撤回提交", "CANCELLED" to "取消并释放费用", "PAID" to "登记实际付款",
    )

    @Composable
    private fun Field(label: String, value: MutableState<String>, tag: String) {
        OutlinedTextField(value.value, { value.value = it }, Modifier.fillMaxWidth().testTag(tag), label = { Text(label) })
    }

    /** The custom fields of [kind]'s form (see ApprovalComposables.showDynamicFields), written into [json]. */
    @Composable
    private fun ApprovalComposablesFields(state: AppUiState, kind: String, json: MutableState<String>) {
        getTypeOptions(state, kind, "").filter { it.enabled && it.key.startsWith("custom_") }.forEach { field ->
            val value = runCatching { JSONObject(json.value).optString(field.key) }.getOrDefault("")
            OutlinedTextField(value, { json.value = JSONObject(json.value).put(field.key, it).toString() }, Modifier.fillMaxWidth(), label = { Text(field.label) })
        }
    }

    /** A JSON array of rows with an add form over [columns]; [build] gives the row or an error text. */
    @Composable
    private fun JsonRows(title: String, json: MutableState<String>, columns: List<Pair<String, String>>, tag: String, show: (JSONObject) -> String, build: (Map<String, String>) -> Any) {
        val inputs = columns.map { remember { mutableStateOf("") } }
        val error = remember { mutableStateOf<String?>(null) }
        val list = rows(json.value)
        Panel("$title · ${list.size} 项") {
            list.forEachIndexed { index, row ->
                Row(Modifier.fillMaxWidth()) {
                    Text(show(row), Modifier.weight(1f))
                    TextButton({ json.value = JSONArray(list.filterIndexed { i, _ -> i != index }).toString() }) { Text("移除") }
                }
            }
            columns.forEachIndexed { i, (key, label) ->
                // The category is chosen from the expense types.
                if (key == "category") Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    ExpenseTypes.expenseTypes.forEach { type ->
                        FilterChip(inputs[i].value == type.name, { inputs[i].value = type.name }, { Text(type.name) }, Modifier.testTag("${tag}_category_" + type.name))
                    }
                } else Field(label, inputs[i], "${tag}_$key")
            }
            error.value?.let { Text(it) }
            OutlinedButton({
                when (val built = build(columns.mapIndexed { i, c -> c.first to inputs[i].value.trim() }.toMap())) {
                    is JSONObject -> {
                        json.value = JSONArray(list + built).toString()
                        inputs.forEach { it.value = "" }
                        error.value = null
                    }
                    else -> error.value = built.toString()
                }
            }, Modifier.testTag("${tag}_add")) { Text(if (tag == "trip") "添加行程" else "添加明细") }
        }
    }

    private fun rows(json: String): List<JSONObject> = runCatching { JSONArray(json) }.getOrDefault(JSONArray()).let { array ->
        (0 until array.length()).mapNotNull { array.optJSONObject(it) }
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
