/*
 * Lays out the expense editor inside a column: a weighted form list followed by a save button. The
 * form content and the save action are both remembered objects, built from the same MutableState
 * field objects, so both see the same field values. The button's enabled flag is not remembered
 * and is recomputed on every recomposition from the busy flag and the current field text.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.Attachment
import app.expense.ExpenseEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.nameOptional
import app.expense3.FormList
import app.expense3.PrimaryAction

internal class ExpenseEditorPage(
    private val report: AppUiState,
    private val amountState: MutableState<String>,
    private val categoryState: MutableState<String>,
    private val items: List<Any>,
    private val maxAmount: Long,
    private val dateState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val claimState: MutableState<String>,
    private val draft: Attachment?,
    private val callbacks: AssistantViewModel,
    private val invoice: ExpenseEntity?,
    private val title: String?,
    private val remark: String,
    private val code: String,
) {
    @Composable
    operator fun invoke(publicPage: ColumnScope) {
        // Remember keys are compared with equals, and MutableState objects compare by identity.
        // Typing into a field therefore keeps this content, and only passing in a different state
        // object, list or draft rebuilds it.
        val listContent = remember(
            report, amountState, categoryState, items, maxAmount, dateState, nameState, noteState, claimState, draft,
        ) {
            ExpenseEditorListContent(
                report, categoryState, items, maxAmount, dateState, amountState, nameState, noteState, claimState, draft,
            )
        }
        // with(publicPage) brings ColumnScope into scope so Modifier.weight(1f) is available. The
        // list then takes all column height left after the unweighted button below it.
        FormList(
            modifier = with(publicPage) { Modifier.weight(1f) },
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = listContent,
        )
        // Saving needs an idle state, an amount, a category and, unless the name is optional, a name.
        val aggregated: Boolean = !report.busy &&
            amountState.value.isNotBlank() &&
            (report.nameOptional || nameState.value.isNotBlank()) &&
            categoryState.value.isNotBlank()
        // The keys match the inputs the action is built from, so a different invoice, draft,
        // title, remark or code yields a new SaveExpenseAction. Text edits do not, because the
        // states are keyed by identity.
        val save = remember(
            callbacks, amountState, nameState, categoryState, noteState, claimState, dateState, invoice, items, draft,
            title, remark, code,
        ) {
            SaveExpenseAction(
                callbacks, invoice, items, draft, title, remark, code, amountState, nameState, categoryState,
                noteState, dateState, claimState,
            )
        }
        // Example: busy false, amount "12" and category filled, but name blank while nameOptional
        // is false, gives enabled = false. Filling the name enables the button.
        PrimaryAction("保存费用", aggregated, save)
    }
}
