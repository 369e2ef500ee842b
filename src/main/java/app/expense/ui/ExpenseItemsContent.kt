/*
 * Renders the expense at a list index inside a Panel and passes the array and index on for
 * deletion. getJSONObject throws if the index is out of range or the element is not an object.
 */
package app.expense.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.expense.sync.AppUiState
import org.json.JSONArray

class ExpenseItemsContent(
    private val first: JSONArray,
    private val state: AppUiState,
    private val selection: MutableState<*>,
) {
    @Composable
    operator fun invoke(lazyItemScope: Any, index: Int) {
        val json = first.getJSONObject(index)
        Panel {
            ExpenseItemContent2(state, json, selection, first, index)(this)
        }
    }
}
