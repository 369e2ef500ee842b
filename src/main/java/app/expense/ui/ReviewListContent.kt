/*
 * Lays out a review list: three banner rows bound to the draft, note and amount text states, then
 * one row per queued invoice, then an optional header for pending items. All rows are built from
 * the holders and lists given to the constructor. Every item row receives the same categoryText
 * holder and the same onAction callback.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.expense.sync.AppUiState
import app.expense.sync.ClaimViewModel

class ReviewListContent(
    private val state: AppUiState,
    private val viewModel: ClaimViewModel,
    private val onAction: (UserAction) -> Unit,
    private val baseUrl: String,
    private val title: String,
    private val subtitle: String,
    private val items: ArrayList<QueuedInvoice>,
    private val pendingItems: ArrayList<QueuedInvoice>,
    private val draftText: MutableState<String>,
    private val noteText: MutableState<String>,
    private val amountText: MutableState<String>,
    private val categoryText: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) {
        list.item { ReviewBannerContent(draftText, 12) }
        list.item { ReviewBannerContent(noteText, 13) }
        list.item { ReviewBannerContent(amountText, 15) }
        // The empty-state row is added ahead of the item loop, which emits no rows when items is
        // empty, so it stands alone in that case.
        if (items.isEmpty()) {
            list.item(content = ReviewEmptyStateContent)
        }
        // Invoices are keyed by id, which must be unique within items.
        list.items(items, key = { it.id }) { invoice ->
            ReviewItemContent(invoice, onAction, categoryText, 1)
        }
        // The pending header is built in mode 1 with the base URL, title and subtitle, and is
        // skipped entirely when pendingItems is empty.
        if (pendingItems.isNotEmpty()) {
            list.item {
                ReviewPendingItemsHeaderContent(
                    items = pendingItems,
                    baseUrl = baseUrl,
                    state = state,
                    viewModel = viewModel,
                    title = title,
                    onAction = onAction,
                    subtitle = subtitle,
                    mode = 1
                )
            }
        }
    }
}
