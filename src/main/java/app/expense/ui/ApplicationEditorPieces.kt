package app.expense.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import app.expense.Attachment
import app.expense.sync.AppUiState
import org.json.JSONArray

// The application editor's pieces under the names ApplicationListScreen, ExpenseItemsContent, ExpenseItemContent2 and
// TripPanel build them by. The editor's states, in the order the page hands them on: title, reason, department, custom
// fields (JSON), the detail dialog (null: closed, "": a new row), the details (JSON array), the trip dialog (null:
// closed, "": a new trip, an index: that trip) and the trips ([TripRows]).

/** The trips (a JSON array) with the trip dialog's state, so that a trip row's 编辑 can open it for its row. */
class TripRows(private val json: MutableState<String>, val editing: MutableState<String?>) : MutableState<String> by json

/** The application's 申请信息 panel: title, reason and department ([EditorSectionLambda] variant 1). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun HeaderSectionContent(state: AppUiState, title: MutableState<*>, reason: MutableState<*>, department: MutableState<*>, variant: Int) =
    EditorSectionLambda(state, title as MutableState<String>, reason as MutableState<String>, department as MutableState<String>, variant)

/** One detail row of [details] in a panel ([ExpenseItemsContent]), removed from [state] by its 删除. */
@Suppress("FunctionName")
fun ExpenseItemRenderer(details: JSONArray, state: AppUiState, json: MutableState<*>) =
    IndexedItemBody { scope, index -> ExpenseItemsContent(details, state, json)(scope ?: Unit, index) }

/** One trip of [trips] in a panel ([TripPanel] mode 0): its route and times, 编辑 and 删除. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun LazyJsonItemContent(trips: JSONArray, rows: MutableState<*>) = IndexedItemBody { _, index ->
    Panel {
        TripPanel(trips.getJSONObject(index), rows as MutableState<Any?>, trips, index)(this)
        androidx.compose.material3.TextButton(RemoveJsonItemAction(trips, index, rows, 1) as () -> Unit) { (TextStyles2.button as ComposableLambda)(this, androidx.compose.runtime.currentComposer, 0) }
    }
}

/** The editor's foot: the budget of the details and when the draft was kept. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SummaryPanelContent(details: JSONArray, session: Attachment?, kind: Int) = ItemBody {
    Panel {
        InfoRow("预算合计", money((0 until details.length()).sumOf { details.optJSONObject(it)?.optLong("amountCents") ?: 0L }))
        session?.let { Text("草稿已保留 · " + formatEpochDateTime(it.updatedAt), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }
    }
}

/** The hints where the details (至少添加一项明细…) or the trips (非差旅申请可不填行程。) are empty. */
object ApplicationEditorSingletons {
    @JvmField val emptyTripsHint: ComposableLambda = TextStyles2.caption
    @JvmField val emptyLineItemsHint: ComposableLambda = TextStyles2.overline
}

/** A trip row's 编辑 (mode 1): the trip dialog opens for row [index] of [rows]. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun JsonItemHandler(trips: JSONArray, index: Int, rows: MutableState<Any?>, mode: Int): () -> Unit = {
    (rows as? TripRows)?.editing?.value = index.toString()
}

/** A detail row's 删除: the row leaves the JSON array in [json] ([RemoveJsonItemAction]). */
@Suppress("UNCHECKED_CAST")
fun removeJsonItem(array: JSONArray, index: Int, json: MutableState<*>) = RemoveJsonItemAction(array, index, json, 0).invoke()

/** The home page's list (TripPanel mode 1): the summary with [pending] approvals, the menu and the documents. */
@Suppress("FunctionName")
fun HomeListItem(state: AppUiState, pending: Int, go: (Any?) -> Unit, openDocuments: (Any?) -> Unit): LazyListScope.() -> Unit = {
    item { ExpenseSummaryScreen(state, pending) }
    ExpenseMenuGroup(
        onRequestClick = { key -> openDocuments(if (key == "request") "applications" else "expenses") },
        onPaymentClick = { go("finance") },
    )
    ExpenseListContent(state, { go(it) }, 0)(this)
}

/** A composable item body with its index, as the compiled lists take indexed items: (scope, index, composer, flags). */
class IndexedItemBody(private val body: @Composable (Any?, Int) -> Unit) : Function4<Any?, Int, Composer, Int, Unit> {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) = composer.compose { body(scope, index) }
}
