/*
 * Builds the rebate list's LazyColumn content. Header, summary and caption items always come
 * first, then either an empty-state message or the report form, a groups caption and one row per
 * rebate group.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.expense.sync.AppUiState

class ExpenseListContent2(
    private val totalCents: Long,
    private val state: AppUiState,
    private val onItemAction: (Any) -> Unit,
    private val onAction: (Any, Any) -> Unit,
    private val groups: ArrayList<RebateGroup>,
    private val items: List<Any>,
    private val flag: MutableState<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyList: LazyListScope) {
        lazyList.item { ExpenseListContent2Section(flag) }
        lazyList.item { ExpenseListHeader(totalCents, groups) }
        lazyList.item { AppCaption("本期实现待返款") }
        lazyList.item { RebateSummaryContent(state) }
        lazyList.item { ListCaption("待返差旅") }
        // The total caption and the report form depend only on whether there are pending items;
        // the groups play no part in this choice.
        if (items.isNotEmpty()) {
            lazyList.item { AppCaption("返款总额") }
        }
        if (items.isEmpty()) {
            lazyList.item { AppOutput("暂无待返差旅") }
        } else {
            lazyList.item { CreateExpenseReportContent(items, onAction, flag, totalCents, state) }
            lazyList.item { RebateGroupsCaption(groups) }
            // Groups are shown sorted by name but keyed by id, so ids must be distinct across
            // groups.
            val sorted = groups.sortedBy { it.name }
            lazyList.items(sorted, key = { it.id }) { group ->
                RebateGroupRow(group, state, onItemAction)
            }
        }
    }
}
