/*
 * Compose screens for the receipt records held in AppUiState.invoices. showReceiptDetail finds one
 * invoice by id and offers remove and unlink, each behind a confirmation dialog. showReceiptPicker
 * filters the invoice list by link status and search text, tracks selected ids, and opens an add
 * sheet that starts the camera or the document picker. Both screens only read ui and change data
 * through viewModel calls, and each dialog flag is cleared before its viewModel call runs.
 */
package app.expense3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.assistant.ui.SheetOption
import app.expense.InvoiceEntity
import app.expense.icons.CameraIcon
import app.expense.icons.EditIcon
import app.expense.icons.UploadIcon
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.ui.ConfirmDialog
import app.expense.ui.DispatchHandler
import app.expense.ui.InvoiceTimeFilter
import app.expense.ui.PageScaffold
import app.expense.ui.ReceiptDetailContent
import app.expense.ui.ReceiptPoolActions
import app.expense.ui.ReceiptPoolContent
import app.expense.ui.RecordUnavailableMessage
import app.expense.ui.ReceiptUriHandler

@Composable
fun showReceiptDetail(ui: AppUiState, viewModel: AssistantViewModel, invoiceId: String, go: (String) -> Unit, back: () -> Unit) {
    // This is a linear search by id. If the id is missing, only the unavailable message renders.
    // Once a deleted invoice leaves ui.invoices, the page falls back to that message.
    val invoice = ui.invoices.firstOrNull { it.invoiceId == invoiceId }
    if (invoice == null) { RecordUnavailableMessage(back); return }
    // These flags use plain remember, so on recreation both dialogs come back closed.
    var confirmRemove by remember { mutableStateOf(false) }
    var confirmUnlink by remember { mutableStateOf(false) }
    val source = sourceLabel(invoice.invoiceSource)
    val expenseId = invoice.expenseId
    // The subtitle joins sourceLabel's label with a linked or unlinked word, chosen by whether
    // expenseId is null.
    PageScaffold("票据详情", "$source · ${if (expenseId == null) "未关联" else "已关联"}", back) {
        ReceiptDetailContent(invoice, viewModel, go, onUnlink = { confirmUnlink = true }, onRemove = { confirmRemove = true })
    }
    if (confirmRemove) {
        ConfirmDialog(
            "移除这张票据？",
            "票据记录会从当前空间移除。",
            "确认移除",
            destructive = true,
            onDismiss = { confirmRemove = false },
            onConfirm = { _, _ ->
                confirmRemove = false
                viewModel.deleteInvoice(invoice.invoiceId)
            }
        )
    }
    // The unlink dialog also needs a non-null expenseId, so the flag shows nothing for an unlinked
    // invoice.
    if (confirmUnlink && expenseId != null) {
        ConfirmDialog(
            "解除票据关联？",
            "票据会回到未使用票池，费用记录保留。",
            "确认解除",
            onDismiss = { confirmUnlink = false },
            onConfirm = { _, _ ->
                confirmUnlink = false
                viewModel.unlinkInvoice(invoice.invoiceId)
            }
        )
    }
}

@Composable
fun showReceiptPicker(ui: AppUiState, viewModel: AssistantViewModel, back: () -> Unit, go: (String) -> Unit, context: String? = null, targetExpenseId: String? = null, httpsFactory: String? = null) {
    // Search text and mode survive recreation. The mode is kept as the enum's name string, and
    // matchesFilter parses it back with valueOf.
    val filterValue = rememberSaveable { mutableStateOf("") }
    val timeMode = rememberSaveable { mutableStateOf(InvoiceTimeFilter.ALL.name) }
    // Holds the ids of selected invoices. It uses plain remember, so it resets on recreation.
    val pendingActionValue = remember { mutableStateOf(emptySet<String>()) }
    val pendingRemove = remember { mutableStateOf(false) }
    val pendingUnlink = remember { mutableStateOf(false) }
    // Only addPending is saveable; pendingRemove and pendingUnlink are plain remember.
    val addPending = rememberSaveable { mutableStateOf(false) }
    // The callback passes the picked uris to ReceiptUriHandler along with pendingRemove and
    // addPending. The handler receives whatever values the sheet entry set just before launch.
    val documentPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        @Suppress("UNCHECKED_CAST") ReceiptUriHandler(viewModel, pendingRemove as MutableState<Any?>, addPending as MutableState<Any?>, 0)(uris)
    }
    val cameraLauncher = rememberCameraLauncher(DispatchHandler(0, viewModel, ui), viewModel::showError)
    fun InvoiceEntity.matchesFilter(): Boolean {
        // The filter mode separates receipts by whether they are already linked to an expense.
        val timeMatches = when (InvoiceTimeFilter.valueOf(timeMode.value)) {
            InvoiceTimeFilter.ALL -> true
            InvoiceTimeFilter.UNLINKED -> this.expenseId == null
            InvoiceTimeFilter.LINKED -> this.expenseId != null
        }
        // Joins the fields with spaces into one text to search.
        val searchValue = listOf(this.invoiceCode, this.invoiceNumber, this.buyer, this.seller, this.buyer).joinToString(" ")
        // A blank filter matches everything, and the search ignores case. For example, filter
        // "abc" matches seller "ABC Trading", but in LINKED mode an invoice with a null expenseId
        // fails whatever the text.
        return timeMatches && (filterValue.value.isBlank() || searchValue.contains(filterValue.value, true))
    }
    val mergedInvoices = ui.invoices.filter { it.matchesFilter() }
    // Selected ids are checked against the current list and kept only if still unlinked. An id
    // that was linked or deleted drops out here while staying in pendingActionValue.
    val selectedInvoices = ui.invoices.filter { pendingActionValue.value.contains(it.invoiceId) && it.expenseId == null }
    val deleteTarget = remember { mutableStateOf<InvoiceEntity?>(null) }
    // A null context gives the standalone pool title; otherwise the screen is titled for choosing
    // a receipt.
    val title = if (context == null) "发票票池" else "选择票据"
    PageScaffold(title, "集中核对原件，确认后再关联费用", back, { ReceiptPoolActions(documentPicker, pendingRemove) }) {
        ReceiptPoolContent(ui, viewModel, go, context, httpsFactory, targetExpenseId, mergedInvoices, selectedInvoices, filterValue, timeMode, pendingUnlink, pendingActionValue)
    }
    val target = deleteTarget.value
    if (target != null) {
        ConfirmDialog(
            "移除这张票据？",
            "仅移除票池中的票据记录，原件文件不会被发送。",
            "确认移除",
            destructive = true,
            onDismiss = { deleteTarget.value = null },
            onConfirm = { _, _ ->
                deleteTarget.value = null
                viewModel.deleteInvoice(target.invoiceId)
            }
        )
    }
    // pendingUnlink opens the add-receipt sheet, and every entry closes it first.
    if (pendingUnlink.value) {
        val options = listOf(
            SheetOption(CameraIcon, "拍照识别", "对着票据拍一张，自动读出票面字段") {
                pendingUnlink.value = false
                // Each tap asks viewModel for a fresh capture uri before starting the camera.
                cameraLauncher(viewModel.createCaptureUri())
            },
            SheetOption(UploadIcon, "上传图片或 PDF", "支持一次多张，逐张核对") {
                pendingUnlink.value = false
                pendingRemove.value = false
                addPending.value = false
                documentPicker.launch(arrayOf("image/*", "application/pdf"))
            },
            SheetOption(AiScanIcon, "图片 AI 识别", "票面复杂或识别不准时换用模型识别") {
                pendingUnlink.value = false
                pendingRemove.value = false
                addPending.value = true
                documentPicker.launch(arrayOf("image/*", "application/pdf"))
            },
            SheetOption(EditIcon, "手工附原件", "没有电子件时自己录入，同样可验真") {
                pendingUnlink.value = false
                pendingRemove.value = true
                addPending.value = false
                documentPicker.launch(arrayOf("image/*", "application/pdf"))
            }
        )
        // Dismissing the sheet only clears pendingUnlink.
        OptionSheet("添加票据", options, { pendingUnlink.value = false }, "识别结果先进入票池，确认后才关联费用")
    }
}

/** Maps a receipt's recognition source to the label shown to the user. */
fun sourceLabel(source: String): String = when {
    // The checks run in order, so a source containing "DeepSeek" gets the AI label even if it also
    // has the manual marker.
    source.contains("DeepSeek", ignoreCase = true) -> "AI 识别"
    // A blank source, such as "", counts as manual entry.
    source.contains("手工") || source.isBlank() -> "手工录入"
    else -> "识别服务"
}
