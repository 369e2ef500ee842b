package app.expense.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.AttachmentEntity
import app.expense.ExpenseEntity
import app.expense.InvoiceEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense3.isTypeEnabled
import app.invoice.InvoiceQrLink
import org.json.JSONObject

// the AI form and flow centres (ReimburseFormPage kind 0 over ExpenseSectionContent kind 0), the names
// their compiled-form pieces call, and the sections ExpenseSectionContent lays out.

/** ReimburseFormPage's list bodies: the configuration centre (kind 0), the expense (1) and the invoice (2) detail. */
typealias FormListContent = ExpenseSectionContent

/** The document list's tab and status chips (ExpenseActions kinds 3 and 4) and the change request's submit (kind 0). */
typealias SelectOptionAction = ExpenseActions
typealias RequirementSubmitAction = ExpenseActions

/** The submit button's label: ActionButtonContent2 kind 1 (生成调整方案, or 补充并重新分析 after a question). */
typealias ButtonLabelContent = ActionButtonContent2

/** ReimburseFormPage kind 1's seven-argument list: the document list's rows. */
@Suppress("FunctionName")
fun ExpenseListContent(
    text: String, state: AppUiState, enabled: Boolean, filter: DocumentFilter, search: MutableState<*>,
    onFilterChange: (DocumentFilter) -> Unit, details: (Any?) -> Unit,
) = DocumentListContent(text, state, enabled, filter, search, onFilterChange, details)

/** A titled block of content. */
@Composable
fun CaptionText(text: String?, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (text != null) Text(text, style = MaterialTheme.typography.titleSmall)
        content()
    }
}

/** [StatusTag] as compiled-form code calls it. */
fun StatusTag(text: String, emphasised: Boolean, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) =
    composer.compose { StatusTag(text, emphasised) }

/** Picking a QR link on the scan screen (ExpenseActions' last kind). */
fun interface QrScanner {
    fun handle(link: InvoiceQrLink)
}

object ScanHelper {
    fun setVisible(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }
}

fun setFlag(state: MutableState<Boolean>, value: Boolean) = ScanHelper.setVisible(state, value)

/** The invoices' ids joined into a route (kinds 1 and 2 alike). */
class ExpenseActionsLambda(@Suppress("unused") private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(invoice: Any?): CharSequence = (invoice as InvoiceEntity).invoiceId
}

val InvoiceEntity.id: String get() = invoiceId

/** Describe the change: the request form in its panel. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ConfigInputSection(isForm: Boolean, command: MutableState<String?>, state: AppUiState, vm: AssistantViewModel, mode: String, question: String) {
    ApprovalFlowContent(isForm, command as MutableState<String>, state, vm, mode, question, 1).invoke(null, currentComposer, 0)
}

/** The AI's follow-up question. */
@Composable
fun ConfigKeySection(question: String) {
    ActionButtonContent2(question, 3).invoke(null, currentComposer, 0)
}

/** The proposal's changes, with confirm (raises [pending]) and dismiss. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ConfigPreviewSection(proposal: JSONObject, isForm: Boolean, state: AppUiState, vm: AssistantViewModel, pending: MutableState<String?>) {
    ChangeSummaryContent(proposal, isForm, state, vm, pending as MutableState<Boolean>, 1).invoke(null, currentComposer, 0)
}

/** The expense types, in use or disabled; a tap shows a type's fields. */
@Composable
fun ConfigStateSection(state: AppUiState, selected: MutableState<String?>) {
    Panel("费用类型") {
        if (state.enterpriseConfig.expenseTypes.isEmpty()) Text("暂无费用类型")
        for (type in state.enterpriseConfig.expenseTypes) {
            Row(Modifier.fillMaxWidth().clickable { selected.value = if (selected.value == type.id) null else type.id }) {
                InfoRow(type.name, if (type.enabled) "使用中" else "已停用 · 保留历史")
            }
        }
    }
}

@Composable
private fun ColumnScope.ConfigFieldRows(fields: List<app.expense2.ConfigField>) {
    for (field in fields) {
        InfoRow(field.label, listOfNotNull(field.type, "必填".takeIf { field.required }, "已停用".takeIf { !field.enabled }).joinToString(" · "))
    }
}

/** The selected expense type's fields. */
@Composable
fun ConfigStateDetailSection(state: AppUiState, selected: MutableState<String?>) {
    val type = state.enterpriseConfig.expenseTypes.firstOrNull { it.id == selected.value } ?: return
    Panel(type.name + " · 字段") { ConfigFieldRows(type.fields) }
}

/** The fields of the application and claim forms. */
@Composable
fun ConfigDefaultsSection(state: AppUiState) {
    for ((scope, label) in listOf("APPLICATION" to "申请单", "CLAIM" to "报销单")) {
        val fields = state.enterpriseConfig.forms[scope].orEmpty()
        if (fields.isNotEmpty()) Panel("$label · 字段") { ConfigFieldRows(fields) }
    }
}

/** A document type's approval nodes, in order. */
@Composable
fun FormTypeSection(label: String, state: AppUiState, scope: String) {
    Panel("$label · 审批流程") {
        val nodes = state.enterpriseConfig.workflows[scope].orEmpty()
        if (nodes.isEmpty()) Text("提交后直接生效，无需审批")
        nodes.forEachIndexed { index, node -> InfoRow("第 ${index + 1} 级", node) }
    }
}

// ExpenseSectionContent kinds 1 and 2: the expense and the invoice detail, over the first commit's pieces
// (ImportPanel, PanelContent2, RelatedExpenseContent, InvoiceDetailContent, InvoiceDetailLambda, the actions) with
// the slot contents TransitionSpecs holds.

@Composable
fun ExpenseHeaderSection(expense: ExpenseEntity, state: AppUiState, @Suppress("UNUSED_PARAMETER") gallery: ArrayList<*>) {
    Panel(ApprovalRecordsBuilderLabel(state, expense.category)) {
        Text(money(expense.amountCents), style = MaterialTheme.typography.headlineSmall)
        InfoRow("状态", StatusBadge(expense.status))
        InfoRow("商户", expense.merchant)
        InfoRow("日期", expense.occurredAt.epochDate())
        if (expense.note.isNotBlank()) InfoRow("备注", expense.note)
    }
}

private fun ApprovalRecordsBuilderLabel(state: AppUiState, category: String) = app.expense.common.ApprovalRecordsBuilder.resolveLabel(state, category)

/** A slot lambda (TransitionSpecs, FadeSpecs) drawn in place. */
@Composable
fun Slot(content: androidx.compose.runtime.internal.ComposableLambda, scope: Any?) {
    content.invoke(scope, currentComposer, 0)
}

/** An outlined button labelled by a slot lambda. */
@Composable
fun SlotButton(label: androidx.compose.runtime.internal.ComposableLambda, modifier: Modifier = Modifier, onClick: () -> Unit) {
    OutlinedButton(onClick, modifier) { Slot(label, this) }
}

val CloudSyncNotice: @Composable LazyItemScope.() -> Unit = { Slot(TransitionSpecs.hoverSpec, this) }

/** The expense type's own fields, titled "<类型>信息" (ImportPanel). */
@Composable
fun ExpenseFieldsSection(state: AppUiState, expense: ExpenseEntity) {
    ImportPanel(state, expense, 1)(Unit)
}

@Composable
fun ExpenseInvoicesHeader(state: AppUiState, expense: ExpenseEntity, invoices: List<InvoiceEntity>, editable: Boolean, open: (String) -> Unit, expenseId: String, addSheet: MutableState<String?>) {
    SmallLabel("发票 · ${invoices.size} 张 · " + money(invoices.sumOf { it.amountCents }))
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        ToggleButton(editable && isTypeEnabled(state, "EXPENSE", "invoices", expense.category), open, expenseId, addSheet).invoke(currentComposer, 0)
    }
}

val EmptyInvoicesNotice: @Composable LazyItemScope.() -> Unit = { Slot(TransitionSpecs.swipeSpec, this) }

@Composable
fun ExpenseAttachmentsHeader(@Suppress("UNUSED_PARAMETER") state: AppUiState, @Suppress("UNUSED_PARAMETER") expense: ExpenseEntity, editable: Boolean, launcher: c.h) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        SmallLabel("附件")
        if (editable) SlotButton(TransitionSpecs.flingSpec) { launcher.launch(arrayOf("image/*", "application/pdf")) }
    }
}

val EmptyAttachmentsNotice: @Composable LazyItemScope.() -> Unit = { Slot(TransitionSpecs.snapSpec, this) }

/** An attachment: its name and size, a tap opens the original (InvoiceScreenLambda kind 2). */
@Composable
fun AttachmentListItem(attachment: AttachmentEntity, vm: AssistantViewModel) {
    InvoiceScreenLambda(2, attachment, vm).invoke(null, currentComposer, 0)
}

/** 关联报销单: a button per claim that holds the expense, opening it (RelatedExpenseContent). */
@Composable
fun ExpenseGallerySection(gallery: ArrayList<*>, open: (String) -> Unit) {
    RelatedExpenseContent(gallery, open, 1).invoke(null, currentComposer, 0)
}

val ReadOnlyNotice: @Composable LazyItemScope.() -> Unit = { Slot(TransitionSpecs.tapSpec, this) }

/** 票面其他明细: the labelled details, goods and trips (InvoiceDetailLambda). */
@Composable
fun InvoiceDetailsSection(details: JSONObject) {
    InvoiceDetailLambda(details, 1).invoke(null, currentComposer, 0)
}

/** 查看发票原件 (NameSubmitCallback). */
@Composable
fun InvoiceSourceSection(vm: AssistantViewModel, invoice: InvoiceEntity) {
    SlotButton(TransitionSpecs.edgeSpec, Modifier.fillMaxWidth()) { NameSubmitCallback(vm, invoice, 0).invoke() }
}

@Composable
fun InvoiceActionsSection(open: (String) -> Unit, invoiceId: String, verify: MutableState<String?>, remove: MutableState<String?>) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        SlotButton(TransitionSpecs.cornerSpec) { open("invoice_edit/$invoiceId") }
        SlotButton(TransitionSpecs.borderSpec) { setConfirm(verify) }
        SlotButton(TransitionSpecs.dividerSpec) { setConfirm(remove) }
    }
}

@Suppress("UNCHECKED_CAST")
private fun setConfirm(state: MutableState<*>) {
    (state as MutableState<Any?>).value = true
}

/** 查看所属费用 (ExpenseNavigation kind 0). */
@Composable
fun LinkedExpenseSection(open: (String) -> Unit, invoice: InvoiceEntity) {
    SlotButton(TransitionSpecs.shadowSpec, Modifier.fillMaxWidth()) { ExpenseNavigation(open, invoice, 0).invoke() }
}

@Composable
fun UnlinkExpenseSection(unlink: MutableState<String?>) {
    SlotButton(TransitionSpecs.glowSpec, Modifier.fillMaxWidth()) { setConfirm(unlink) }
}
