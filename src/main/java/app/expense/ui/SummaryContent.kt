/*
 * Adds a fixed sequence of nine rows to a lazy list: the summary card for index, action cards,
 * section titles and a delete row. No row is conditional, so the order of the calls below is the
 * order on screen.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.expense.sync.AppUiState

class SummaryContent(
    private val state: AppUiState,
    private val index: Int,
    private val onEdit: (String) -> Unit,
    private val onDelete: (DeleteTarget) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) {
        list.item { SummaryCard(state, index) }
        list.item { ActionCard(5, onEdit) }
        list.item { ActionCard(6, onEdit) }
        list.item(content = StaticListItems.firstSectionTitle)
        list.item { ActionCard(8, onEdit) }
        list.item(content = StaticListItems.secondSectionTitle)
        // The delete row is the only row given onDelete, and it also receives onEdit.
        list.item { DeleteRow(onDelete, onEdit, 1) }
        list.item(content = StaticListItems.thirdSectionTitle)
        list.item { ActionCard(10, onEdit) }
    }
}
