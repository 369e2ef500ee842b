package app.expense.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.currentComposer
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.expense.Attachment
import app.expense.ExpenseEntity
import app.expense.InvoiceEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.ExpenseClaim
import app.expense.sync.LinkInvoicesJob
import java.time.Instant
import java.time.ZoneId

// Expenses, the invoice pool, invoices and attachments: the pages' pieces under the names the screens
// (app/expense3 FieldComponents.kt and ReceiptScreens.kt) call, over the first commit's pieces. The details are
// ReimburseFormPage kinds 2 and 3, the expense editor's list ExpenseEditorLazyContent.

/** The notice for a record that is not there, as the screens call it. */
@Composable
fun RecordUnavailableMessage(back: () -> Unit) = ReimbursementUi.RecordUnavailableMessage(back)

/** The pool's filter: every invoice, those not linked to an expense, or linked ones. */
enum class InvoiceTimeFilter { ALL, UNLINKED, LINKED }

/** The label of an invoice type (InvoiceType's values). */
fun invoiceTypeLabel(type: String): String = when (type) {
    "DIGITAL" -> "数电发票"
    "ELECTRONIC" -> "电子发票"
    "PAPER" -> "纸质发票"
    else -> "未指定票种"
}

/** An epoch time in milliseconds as its local ISO date, e.g. 2024-05-01. */
fun toIsoDate(epochMs: Long): String = Instant.ofEpochMilli(epochMs).atZone(ZoneId.systemDefault()).toLocalDate().toString()

/** A page: [title] and [subtitle] with a back arrow and [actions], then [content]. */
@Composable
fun PageScaffold(title: String, subtitle: String, back: () -> Unit, actions: (@Composable RowScope.() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) =
    SectionCard(title, subtitle, back, actions, content)

/** Asks whether to keep a draft on leaving an editor. */
@Composable
fun KeepOrDiscardDialog(title: String, text: String, onKeep: () -> Unit, onDiscard: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = { TextButton(onKeep) { Text("保留并离开") } },
        dismissButton = { TextButton(onDiscard) { Text("放弃更改") } },
    )
}

/** The expense detail's toolbar: editing, while no submitted claim holds the expense. */
@Composable
fun RowScope.ExpenseDetailActions(editable: Boolean, go: (String) -> Unit, id: String) {
    if (editable) TextButton({ go("expense_edit/$id") }) { Text("编辑") }
}

/**
 * The expense detail as the screen calls it: ReimburseFormPage kind 2 over ExpenseSectionContent kind 1 (fields,
 * the claims that hold it, invoices with the add-invoice sheet, attachments); read-only once [editable] is false.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun ColumnScope.ExpenseDetailContent(
    ui: AppUiState, vm: AssistantViewModel, expense: ExpenseEntity, attachmentPicker: ActivityResultLauncher<Array<String>>,
    go: (String) -> Unit, id: String, claims: List<ExpenseClaim>, showAddInvoice: MutableState<Boolean>, editable: Boolean,
) = ReimburseFormPage(ui, vm, expense, attachmentPicker as ActivityResultLauncher<String>, go as (Any?) -> Unit, id, ArrayList(claims), showAddInvoice, editable).content(this)

/** The invoice detail as the screen calls it: ReimburseFormPage kind 3 over ExpenseSectionContent kind 2; actions while not [locked]. */
@Composable
@Suppress("UNCHECKED_CAST")
fun ColumnScope.InvoiceDetailContent(
    ui: AppUiState, vm: AssistantViewModel, invoice: InvoiceEntity, go: (String) -> Unit, id: String,
    confirmVerify: MutableState<Boolean>, confirmRemove: MutableState<Boolean>, confirmUnlink: MutableState<Boolean>, locked: Boolean,
) = ReimburseFormPage(ui, vm, invoice, go as (Any?) -> Unit, id, confirmVerify, confirmRemove, confirmUnlink, locked).content(this)

/** The invoice editor's page: ExpenseEditorContent's invoice variant (its list, then 核对无误，保存发票 raising [saveConfirm]). */
@Composable
fun ColumnScope.InvoiceEditorContent(
    invoice: InvoiceEntity?, ui: AppUiState, number: MutableState<String>, code: MutableState<String>, date: MutableState<String>,
    amount: MutableState<String>, tax: MutableState<String>, type: MutableState<String>, seller: MutableState<String>,
    buyer: MutableState<String>, buyerTax: MutableState<String>, typeCode: MutableState<String>, check: MutableState<String>,
    fields: MutableState<String>, vm: AssistantViewModel, restored: Attachment?, saveConfirm: MutableState<Boolean>,
) = ExpenseEditorContent(invoice, ui, number, code, date, amount, tax, type, seller, buyer, buyerTax, typeCode, check, fields, vm, restored, saveConfirm)
    .invoke(this, currentComposer, 0)

/**
 * The invoice-pool detail: the pool card, then the original (NameSubmitCallback), the face's fields
 * (ExpenseNavigation kind 2), a new expense from an unlinked invoice (kind 1) or the expense of a linked one
 * (kind 0) with unlinking, and removal; the labels are FadeSpecs' and ReceiptActionContent's.
 */
@Composable
fun ReceiptDetailContent(invoice: InvoiceEntity, viewModel: AssistantViewModel, go: (String) -> Unit, onUnlink: () -> Unit, onRemove: () -> Unit) {
    androidx.compose.foundation.layout.Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        InvoicePoolCard(invoice)
        if (invoice.sourceUri.isNotBlank()) SlotButton(FadeSpecs.chipSpec, Modifier.fillMaxWidth()) { NameSubmitCallback(viewModel, invoice, 1).invoke() }
        SlotButton(FadeSpecs.menuSpec, Modifier.fillMaxWidth()) { ExpenseNavigation(go, invoice, 2).invoke() }
        if (invoice.expenseId == null) {
            SlotButton(FadeSpecs.tabSpec, Modifier.fillMaxWidth()) { ExpenseNavigation(go, invoice, 1).invoke() }
        } else {
            SlotButton(FadeSpecs.dialogSpec, Modifier.fillMaxWidth()) { ExpenseNavigation(go, invoice, 0).invoke() }
            SlotButton(FadeSpecs.sheetSpec, Modifier.fillMaxWidth()) { onUnlink() }
        }
        OutlinedButton(onRemove, Modifier.fillMaxWidth()) { ReceiptActionContent.REMOVE_RECEIPT(this, currentComposer, 0) }
    }
}

/** The pool's toolbar: a manual entry with its original (PickFileAction kind 2 sets the manual flag, then picks). */
@Composable
fun RowScope.ReceiptPoolActions(documentPicker: ActivityResultLauncher<Array<String>>, manual: MutableState<Boolean>) {
    @Suppress("UNCHECKED_CAST")
    val pick = PickFileAction(documentPicker as ActivityResultLauncher<Any?>, manual as MutableState<Any?>, manual as MutableState<Any?>, 2)
    TextButton({ pick.invoke() }) { Text("手工录入") }
}

/**
 * The pool: search, the ALL / UNLINKED / LINKED filter, FadeSpecs' add button (the add sheet, [addSheet]), and
 * for the selection either linking to the expense [expenseId] (then [nextRoute], if any) or a new expense from
 * them (for the claim [claimId], if any); each invoice is PanelContent2's card, which opens its pool detail
 * (InvoiceRouteAction kind 1), unlinked ones with a check box (ToggleSelection).
 */
@Composable
fun ReceiptPoolContent(
    ui: AppUiState, viewModel: AssistantViewModel, go: (String) -> Unit, expenseId: String?, nextRoute: String?, claimId: String?,
    invoices: List<InvoiceEntity>, selected: List<InvoiceEntity>, search: MutableState<String>, filter: MutableState<String>,
    addSheet: MutableState<Boolean>, selection: MutableState<Set<String>>,
) {
    androidx.compose.foundation.layout.Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(search.value, { search.value = it }, Modifier.fillMaxWidth(), label = { Text("搜索票号、销售方或购买方") }, singleLine = true)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf(InvoiceTimeFilter.ALL to "全部", InvoiceTimeFilter.UNLINKED to "未关联", InvoiceTimeFilter.LINKED to "已关联").forEach { (mode, label) ->
                FilterChip(filter.value == mode.name, { filter.value = mode.name }, { Text(label) })
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            SlotButton(FadeSpecs.titleSpec) { addSheet.value = true }
            val ids = selected.map { it.invoiceId }
            if (expenseId != null) {
                Button({
                    viewModel.runWithProgress(LinkInvoicesJob(viewModel, expenseId, ArrayList(selected), null), "正在关联发票")
                    selection.value = emptySet()
                    nextRoute?.let(go)
                }, enabled = ids.isNotEmpty() && !ui.busy) { Slot(FadeSpecs.iconSpec, this) }
            } else {
                Button({ go((if (claimId == null) "expense_from_invoices/" else "claim_expense_from_invoices/$claimId/") + ids.joinToString(",")) }, enabled = ids.isNotEmpty()) { Slot(FadeSpecs.badgeSpec, this) }
            }
        }
        LazyColumn(Modifier.fillMaxWidth(), contentPadding = PaddingValues(bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // recognised invoices that wait for review, each with LazyItemContent's actions
            if (ui.pendingInvoices.isNotEmpty()) item(key = "pending") { Text("待核对的识别发票 · ${ui.pendingInvoices.size} 张") }
            ui.pendingInvoices.forEach { invoice ->
                item { ReimbursementUi.CaptionText(null, PanelContent2({ InvoiceActionHandler(viewModel, it, 0).invoke() }, invoice, 0)) }
                listOf(0, 2, 1).forEach { item { LazyItemContent(viewModel, invoice, it).invoke(this, currentComposer, 0) } }
            }
            if (invoices.isEmpty()) item(key = "empty") { Slot(FadeSpecs.buttonSpec, this) }
            items(invoices, key = { it.invoiceId }) { invoice ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    @Suppress("UNCHECKED_CAST")
                    if (invoice.expenseId == null) Checkbox(invoice.invoiceId in selection.value, ToggleSelection(invoice, selection as MutableState<Any?>) as (Boolean) -> Unit, Modifier.semantics(properties = SemanticsSetter(1, invoice) as SemanticsPropertyReceiver.() -> Unit))
                    androidx.compose.foundation.layout.Box(Modifier.weight(1f)) {
                        ReimbursementUi.CaptionText(null, PanelContent2({ InvoiceRouteAction(go, it, 1).invoke() }, invoice, 0))
                    }
                }
            }
        }
    }
}

/** The expense editor's list as ExpenseEditorPage builds it. */
typealias ExpenseEditorListContent = ExpenseEditorLazyContent
