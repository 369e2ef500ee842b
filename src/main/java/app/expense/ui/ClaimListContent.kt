/*
 * Fills a lazy list for a claim screen in a fixed order: a header, up to two optional
 * configuration sections, an editor section, an empty-state placeholder, one row per expense, and
 * a closing item. The constructor captures the screen's state holders once. invoke hands the same
 * MutableState objects to several item lambdas, so a write from one item, such as the expanded or
 * selected invoice, is seen by the header and by every expense row. Which optional sections appear
 * depends on the "CLAIM" type options read from the app state when invoke runs.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.item
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.expense.Attachment
import app.expense.ClaimEntity
import app.expense.ExpenseEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.ResponseMapper
import app.expense3.getTypeOptions
import app.expense3.isTypeEnabled

internal class ClaimListContent(
    private val `$appState`: AppUiState,
    private val `$viewModel`: AssistantViewModel,
    private val `$claimEntity`: ClaimEntity?,
    private val `$attachment`: Attachment?,
    private val `$onSelect`: (String) -> Unit,
    private val `$claimType`: String,
    private val `$claimId`: String,
    private val `$items`: ArrayList<ExpenseEntity>,
    private val `$invoiceItems`: Set<ExpenseEntity>,
    private val `$expandedInvoice$delegate`: MutableState<String?>,
    private val `$selectedInvoice$delegate`: MutableState<String?>,
    private val `$currentKeywords$delegate`: MutableState<String?>,
    private val `$currentDays$delegate`: MutableState<String?>,
    private val `$newKeyword$delegate`: MutableState<String?>,
    private val `$newDays$delegate`: MutableState<String?>,
    private val `$error$delegate`: MutableState<String?>,
    private val `$detailState$delegate`: MutableState<String?>,
) : Function1<LazyListScope, Unit> {
    /**
     * Each item call appends to the list, so the order of the calls below is the on-screen order.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        val appState = `$appState`
        val expandedInvoice = `$expandedInvoice$delegate`
        val selectedInvoice = `$selectedInvoice$delegate`
        val currentKeywords = `$currentKeywords$delegate`

        val listItem1 = ClaimListLambda(appState, expandedInvoice, selectedInvoice, currentKeywords, 3)
        lazyListScope.item(content = composableLambdaInstance(755005088, true, listItem1))

        // The section below is added only when at least one of these options is enabled and has a
        // key starting with "custom_". An enabled "custom_dept" qualifies, while a disabled one or
        // an enabled "amount" does not.
        val configFields = getTypeOptions(appState, "CLAIM", "")
        val currentDays = `$currentDays$delegate`

        // Shown only when an enabled custom field is configured.
        if (configFields.any { it.enabled && it.key.startsWith("custom_") }) {
            val listItem2 = ClaimSectionLambda(appState, currentDays, 3)
            lazyListScope.item(content = composableLambdaInstance(1874560827, true, listItem2))
        }

        // The section carrying newKeyword is added only when the "applicationId" option is enabled
        // for "CLAIM".
        val isTypeEnabled = isTypeEnabled(appState, "CLAIM", "applicationId", "")
        val newKeyword = `$newKeyword$delegate`
        if (isTypeEnabled) {
            val listItem3 = ClaimSectionLambda(appState, newKeyword, 5)
            lazyListScope.item(content = composableLambdaInstance(-526687246, true, listItem3))
        }

        val invoiceItems = `$invoiceItems`
        val newDays = `$newDays$delegate`
        val onSelect = `$onSelect`
        val listItem4 = EditorSectionLambda(invoiceItems, onSelect, newDays)
        lazyListScope.item(content = composableLambdaInstance(1617038871, true, listItem4))

        val items = `$items`
        // With an empty list, the row block below adds nothing, so this placeholder sits alone
        // between the editor section and the closing item.
        if (items.isEmpty()) {
            val content = ExpenseEditorCallbacks.sectionLambda
            lazyListScope.item(content = content)
        }

        val itemKey = ResponseMapper(16)
        val listItem7 = ClaimListItemLambda(
            items,
            appState,
            `$claimEntity`,
            invoiceItems,
            `$error$delegate`,
            onSelect,
            `$viewModel`,
            `$claimType`,
            currentDays,
            expandedInvoice,
            selectedInvoice,
            currentKeywords,
            newKeyword,
            `$claimId`,
            `$detailState$delegate`,
        )
        // Rows are keyed by passing each entity through itemKey, so a row keeps its remembered
        // state when the list shifts. The content-type lambda gives null for every index.
        lazyListScope.items(
            items.size,
            { index -> itemKey(items[index]) },
            { null },
            composableLambdaInstance(-632812321, true, listItem7),
        )

        // The closing item is added whether or not there are any expenses.
        val listItem8 = DispatchHandler(appState, `$attachment`, invoiceItems, 1)
        lazyListScope.item(content = composableLambdaInstance(780243928, true, listItem8))
    }
}
