package app.expense3

import androidx.compose.runtime.Composable
import app.expense.ui.compose
import androidx.compose.runtime.MutableState
import app.expense.ExpenseEntity
import app.expense.InvoiceEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel

// route table: the expense, invoice and invoice-pool screens under the object names AppRouteContent calls them by.

/** The expense and invoice editors and details of FieldComponents.kt; a missing invoice list is none. */
object ExpenseScreens2 {
    @JvmStatic @Composable fun expenseEditor(ui: AppUiState, vm: AssistantViewModel, expense: ExpenseEntity?, back: () -> Unit, invoices: List<InvoiceEntity>?, title: String?, sessionKey: String? = null) =
        app.expense3.expenseEditor(ui, vm, expense, back, invoices.orEmpty(), title, sessionKey)

    @Composable fun showExpenseDetail(ui: AppUiState, vm: AssistantViewModel, id: String, go: (String) -> Unit, back: () -> Unit) = app.expense3.showExpenseDetail(ui, vm, id, go, back)

    @JvmStatic @Composable fun invoiceEditor(ui: AppUiState, vm: AssistantViewModel, invoice: InvoiceEntity?, sessionKey: String?, back: () -> Unit) =
        app.expense3.invoiceEditor(ui, vm, invoice, sessionKey ?: "", back)

    /** A labelled choice of [options] ([FormFields.dropdownField]). */
    @Composable fun DropdownField(label: String, selected: String, options: List<String>, onChange: (String) -> Unit) = FormFields.dropdownField(label, selected, options, onChange)

    /** The expense editor's category choice ([FormFields.dropdownField]). */
    @Composable fun selectField(label: String, selected: String, options: List<String>, onChange: (String) -> Unit) = FormFields.dropdownField(label, selected, options, onChange)

    /** The expense screens' selector and check row, as their restarts (ListContent, ActionButton) call them. */
    @JvmStatic @Composable fun showSelector(label: String, selected: String, list: List<String>, onChange: (String) -> Unit) =
        app.expense3.showSelector(label, selected, list, onChange)

    @JvmStatic @Composable fun showCheckField(label: String, value: String, checked: Boolean = false, onChange: (Boolean) -> Unit) =
        app.expense3.showCheckField(label, value, checked, onChange)

    @JvmStatic @Composable fun showTextField(label: String, value: String, onChange: (String) -> Unit, hint: String = "", readOnly: Boolean = false, maxLength: Int = 0, singleLine: Boolean = false) =
        app.expense3.showTextField(label, value, onChange, hint, readOnly, maxLength, singleLine)

    @JvmStatic @Composable fun showActionButton(title: String, enabled: Boolean, onClick: () -> Unit) = app.expense3.showActionButton(title, enabled, onClick)

    /** Sets a flag of the expense screens (a sheet or dialog shown), as ResetStateAction writes it. */
    @JvmStatic fun setFlag(state: MutableState<Boolean>, value: Boolean) = app.expense3.setFlag(state, value)

    /** The editors' main action at the foot of the page ([PrimaryAction]), in compiled form. */
    fun BottomActionButton(label: String, enabled: Boolean, onClick: Any, composer: androidx.compose.runtime.Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        composer.compose { @Suppress("UNCHECKED_CAST") PrimaryAction(label, enabled, onClick as () -> Unit) }

    @Composable fun showInvoiceDetail(ui: AppUiState, vm: AssistantViewModel, id: String, go: (String) -> Unit, back: () -> Unit) = app.expense3.showInvoiceDetail(ui, vm, id, go, back)

    /** The claim [id]'s detail, as FormSectionRouter replays it. */
    @JvmStatic @Composable fun claimDetail(ui: AppUiState, vm: AssistantViewModel, id: String, go: (String) -> Unit, back: () -> Unit) = ExpenseScreens.showClaimDetail(ui, vm, id, go, back)

    /** The claim [id]'s editor (a new claim for an unknown id), as FormSectionRouter replays it. */
    @JvmStatic @Composable fun claimEditor(ui: AppUiState, vm: AssistantViewModel, id: String, go: (String) -> Unit, back: () -> Unit) =
        ExpenseScreens.editClaim(ui, vm, ui.claims.firstOrNull { it.claimId == id }, back, go, null)
}

/** The invoice pool and its detail of ReceiptScreens.kt. */
object ReceiptScreens {
    @JvmStatic @Composable fun showReceiptPicker(ui: AppUiState, viewModel: AssistantViewModel, back: () -> Unit, go: (String) -> Unit, context: String?, targetExpenseId: String?, httpsFactory: String? = null) =
        app.expense3.showReceiptPicker(ui, viewModel, back, go, context, targetExpenseId, httpsFactory)

    /** Sets a flag of the invoice pool (a sheet or dialog shown), as ResetStateAction writes it. */
    @JvmStatic fun setFlag(state: MutableState<Boolean>, value: Boolean) = app.expense3.setFlag(state, value)

    @Composable fun showReceiptDetail(ui: AppUiState, viewModel: AssistantViewModel, invoiceId: String, go: (String) -> Unit, back: () -> Unit) = app.expense3.showReceiptDetail(ui, viewModel, invoiceId, go, back)

    /** The pool detail of the invoice [invoiceId], as FormSectionRouter replays it. */
    @JvmStatic @Composable fun receiptDetail(ui: AppUiState, viewModel: AssistantViewModel, invoiceId: String, go: (String) -> Unit, back: () -> Unit) = showReceiptDetail(ui, viewModel, invoiceId, go, back)
}
