/*
 * Fills the expense editor's lazy column with keyed items in a fixed order: amount, category, an
 * optional basic section, then either a dynamic-fields section or a type section, then the notice
 * and the draft item. Which optional sections appear is decided on every invoke, from the form
 * configuration and the current value of merchantState. Each item wraps a content object built
 * over the shared states, so all sections read and write the same editor state.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.expense.Attachment
import app.expense.sync.AppUiState
import app.expense2.ExpenseTypes
import app.expense3.FormFieldConfig
import app.expense3.dynamicFormsEnabled
import androidx.compose.foundation.lazy.item

/** Items of the expense editor's lazy column. */
class ExpenseEditorLazyContent(
    private val store: AppUiState,
    private val amountState: MutableState<String>,
    private val receipts: List<*>,
    private val totalCents: Long,
    private val dateState: MutableState<String>,
    private val merchantState: MutableState<String>,
    private val paidByState: MutableState<String>,
    private val payment: MutableState<String>,
    private val categoryState: MutableState<String>,
    private val draftState: Attachment?,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        val amountItem = ExpenseAmountPanel(store, amountState, receipts, totalCents, dateState, merchantState, 1)
        // Stable string keys let the lazy list keep each item's state across recompositions, even
        // as optional sections appear or disappear.
        lazyColumn.item(key = "amount", content = composableLambdaInstance(-730588679, true, amountItem))
        val categoryItem = FormSectionLambda(store, merchantState, receipts)
        lazyColumn.item(key = "category", content = composableLambdaInstance(210343138, true, categoryItem))
        // The basic section is shown when either the merchant or the note field is configured for this type.
        if (FormFieldConfig.isFieldVisible(store, "EXPENSE", "merchant", merchantState.value) ||
            FormFieldConfig.isFieldVisible(store, "EXPENSE", "note", merchantState.value)
        ) {
            val basicItem = EditorSectionLambda(store, paidByState, payment, merchantState, 5)
            lazyColumn.item(key = "basic", content = composableLambdaInstance(1688351294, true, basicItem))
        }
        // Looked up before the branch but used only when the dynamic-fields branch does not apply.
        // A null result means no type section is added.
        val expenseType = ExpenseTypes.findExpenseType(merchantState.value)
        // Configured dynamic fields take precedence over the built-in type section.
        if (store.dynamicFormsEnabled &&
            FormFieldConfig.dynamicFields(store, "EXPENSE", merchantState.value).isNotEmpty()
        ) {
            // Dynamic fields need both the store-wide switch and at least one configured field for
            // the current type value.
            val dynamicItem = DynamicFieldsSection(store, merchantState, categoryState, 1)
            lazyColumn.item(key = "dynamic", content = composableLambdaInstance(1234350055, true, dynamicItem))
        } else if (expenseType != null) {
            val typeItem = FormSectionLambda(merchantState, expenseType, categoryState)
            lazyColumn.item(key = "type", content = composableLambdaInstance(1769305694, true, typeItem))
        }
        // The notice item reuses a shared singleton content that takes none of the editor's
        // states.
        lazyColumn.item(key = "notice", content = ExpenseEditorSingletons.notice)
        // The draft item is always added last. draftState may be null and is passed through as is.
        val draftItem = DraftNoticeItem(draftState, 0)
        lazyColumn.item(key = "draft", content = composableLambdaInstance(-489723232, true, draftItem))
    }
}
