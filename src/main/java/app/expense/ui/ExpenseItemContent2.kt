/*
 * Renders one JSON expense entry as a category-and-amount row, its note and a delete button. The
 * button hands the shared array, this entry's index and the category state to removeJsonItem.
 */
package app.expense.ui

import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.expense.sync.AppUiState
import app.expense3.AppTypeLabel
import org.json.JSONArray
import org.json.JSONObject

class ExpenseItemContent2(
    private val state: AppUiState,
    private val item: JSONObject,
    private val categoryState: MutableState<*>,
    private val itemsArray: JSONArray,
    private val index: Int,
) {
    @Composable
    operator fun invoke(column: Any) {
        val uiCategory = AppTypeLabel(state, item.optString("category"))
        // optLong gives 0 when amountCents is absent, so such an entry shows a zero amount.
        val amount = money(item.optLong("amountCents"))
        InfoRow(uiCategory, amount)
        Text(item.optString("note"))
        // 从数组中移除当前行
        OutlinedButton(onClick = { removeJsonItem(itemsArray, index, categoryState) }) {
            Text("删除")
        }
    }
}
