/*
 * Fills a LazyColumn with a claim's detail in a fixed order: an optional receipt header, the claim
 * header and summary, an optional linked application number, the items heading and one row per
 * item, then the footer and audit entries. The class is itself a LazyListScope function, so it can
 * be passed directly as list content.
 */
package app.expense.ui

import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.ClaimEntity
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope

internal class ClaimListContent2(
    private val viewModel: AppUiState,
    private val row: ClaimEntity,
    private val items: List<ExpenseItemEntity>,
    private val query: String,
    private val callbacks: AssistantViewModel,
    private val onSelect: (String?) -> Unit,
    private val selection: MutableState<String?>,
    private val showHeader: Boolean,
    private val showActions: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val state = viewModel
        // A stored receipt is shown only when its id equals query and its kind is "claim".
        val receipt = state.receipt?.takeIf { it.id == query && it.kind == "claim" }
        if (receipt != null) lazyColumn.item { ReceiptHeader(receipt, callbacks) }
        lazyColumn.item { ClaimHeader(state, query, row) }
        lazyColumn.item { ClaimSummary(row, items) }
        // The number row appears only when the claim has an applicationId.
        row.applicationId?.let { lazyColumn.item { ClaimNumber(state, onSelect, it) } }
        lazyColumn.item { ClaimItems(items) }
        lazyColumn.items(
            count = items.size,
            key = { index -> items[index].id },
        ) { index -> ClaimRow(state, onSelect, index, items) }
        lazyColumn.item {
            ClaimFooter(row, selection, onSelect, query, showHeader, state, showActions, callbacks)
        }
        // Only entries whose objectId equals query are passed to the audit section.
        val auditLogs = state.auditLogs.filter { entry -> entry.objectId == query }
        lazyColumn.item {
            ClaimAudit(auditLogs)
        }
    }
}
