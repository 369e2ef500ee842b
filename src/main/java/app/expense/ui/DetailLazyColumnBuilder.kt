/*
 * Fills a lazy column for one application's detail page in a fixed order: an optional receipt
 * task, then header, summary, details, optional trips, actions, input and footer. Each item wraps
 * a content lambda built from the shared state, view model, entity and process id.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.lazy.LazyListContent
import app.expense.ApplicationEntity
import app.expense.runtime.LambdaContent
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import org.json.JSONArray

/** Builds the lazy column items of an application's detail page. */
class DetailLazyColumnBuilder(
    @JvmField val detail: AppUiState,
    @JvmField val viewModel: AssistantViewModel,
    @JvmField val data: ApplicationEntity,
    @JvmField val onAction: Function1<Any?, Any?>,
    @JvmField val processId: String,
    @JvmField val dataState: MutableState<String>,
) : Function1<Any?, Any?> {
    override fun invoke(arg1: Any?): Any? {
        val scope = arg1 as androidx.compose.foundation.lazy.LazyListScope
        var receipt = detail.receipt
        // Only a receipt task that belongs to this application is shown.
        if (receipt != null) {
            // A receipt is dropped when its ownerId differs from processId or its kind is not
            // "application"; for example, ownerId "p1" with processId "p2" shows nothing.
            if (receipt.ownerId != processId || receipt.kind != "application") receipt = null
            if (receipt != null) {
                LazyListContent.item(scope, null, LambdaContent(34383516, ReceiptTaskItem(receipt, viewModel, 0), true), 3)
            }
        }
        LazyListContent.item(scope, null, LambdaContent(1994284349, ApplicationHeaderItem(detail, processId, data, 1), true), 3)
        LazyListContent.item(scope, null, LambdaContent(1531484660, ApplicationSummaryItem(data, 0), true), 3)
        // Both JSON strings are parsed on every call. Invalid JSON makes the JSONArray constructor
        // throw JSONException, and no later items are added.
        val details = JSONArray(data.detailsJson)
        LazyListContent.item(scope, null, LambdaContent(-2115255179, ApplicationDetailsItem(details, detail, 1), true), 3)
        val trips = JSONArray(data.tripsJson)
        // Trips get an item only when the array has at least one entry.
        if (trips.length() > 0) LazyListContent.item(scope, null, LambdaContent(1693236760, ApplicationTripsItem(trips, 1), true), 3)
        LazyListContent.item(scope, null, LambdaContent(-1467027722, ApplicationActionsItem(detail, data, processId, onAction, 1), true), 3)
        LazyListContent.item(scope, null, LambdaContent(-818800265, ApplicationInputItem(detail, processId, data, dataState, onAction, 1), true), 3)
        LazyListContent.item(scope, null, LambdaContent(-170572808, ApplicationFooterItem(detail, processId, 1), true), 3)
        return Unit
    }
}
