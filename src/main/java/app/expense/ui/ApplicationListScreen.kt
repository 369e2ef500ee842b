/*
 * Builds the application editor's lazy list from top to bottom, so the order of the item calls is
 * the order on screen. It adds a header, form sections shown or hidden by permission checks on the
 * "APPLICATION" type, one row per trip and per line item, a hint row when either array is empty,
 * and a closing summary panel. Trips and line items are parsed from the JSON strings in their
 * MutableStates each time the list is built.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.item
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.expense.Attachment
import app.expense.sync.AppUiState
import app.expense3.PermissionUtils
import org.json.JSONArray

class ApplicationListScreen(
    private val store: AppUiState,
    private val nameState: MutableState<String>,
    private val contactState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val customerState: MutableState<String>,
    private val statusState: MutableState<String>,
    private val tripsJsonState: MutableState<String>,
    private val documentsState: MutableState<String>,
    private val lineItemsState: MutableState<String>,
    private val editorModel: Attachment?
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.item(content = composableLambdaInstance(1340502294, true, HeaderSectionContent(store, nameState, contactState, emailState, 1)))
        // The customer section appears only when at least one enabled type option has a key that
        // passes the o4.o_2.j check against "custom_".
        if (PermissionUtils.getTypeOptions(store, "APPLICATION", "").any { it.enabled && o4.o_2.j(it.key, "custom_", false) }) {
            LazyColumn.item(content = composableLambdaInstance(597961627, true, FormSectionContent(store, customerState, 0)))
        }
        LazyColumn.item(content = composableLambdaInstance(-121386177, true, FormSectionContent(store, statusState, 1)))
        // org.json throws JSONException if the state text is not a JSON array. An input of "[]"
        // gives zero rows here and then the empty-trips hint below.
        val tripArray = JSONArray(tripsJsonState.value)
        // The row renderer also gets tripsJsonState, so a row can write the edited trips back into
        // the same state that is parsed here.
        LazyColumn.items(tripArray.length(), itemContent = composableLambdaInstance(140109677, true, ExpenseItemRenderer(tripArray, store, tripsJsonState)))
        if (tripArray.length() == 0) {
            LazyColumn.item(content = ApplicationEditorSingletons.emptyTripsHint)
        }
        if (PermissionUtils.isTypeEnabled(store, "APPLICATION", "tripsJson", "")) {
            LazyColumn.item(content = composableLambdaInstance(-2118181341, true, FormSectionContent(store, documentsState, 2)))
        }
        val itemArray = JSONArray(lineItemsState.value)
        LazyColumn.items(itemArray.length(), itemContent = composableLambdaInstance(1647511510, true, LazyJsonItemContent(itemArray, lineItemsState)))
        if (itemArray.length() == 0) {
            LazyColumn.item(content = ApplicationEditorSingletons.emptyLineItemsHint)
        }
        // The summary is built from the parsed trips plus the editor model; the line items are not
        // passed to it.
        LazyColumn.item(content = composableLambdaInstance(-1501171490, true, SummaryPanelContent(tripArray, editorModel, 1)))
    }
}
