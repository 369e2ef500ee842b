/*
 * Renders the line items held in a JSON array. Mode 0 draws a labelled amount and a note for each
 * item, and any other mode wraps the same rendering in a Panel titled with the item count by
 * calling a mode-0 instance inside it.
 */
package app.expense.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.expense.common.ApprovalRecordsBuilder
import app.expense.sync.AppUiState
import org.json.JSONArray

// Used both as the body of a panel and as a lazy list item, so the receiver is left open.
class ItemsPanel(
    private val items: JSONArray,
    private val state: AppUiState,
    private val mode: Int
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                // Missing fields are read with defaults, so an item without amountCents is shown
                // as money(0) rather than failing.
                for (i in 0 until items.length()) {
                    val item = items.getJSONObject(i)
                    InfoLine(
                        label = ApprovalRecordsBuilder.resolveLabel(state, item.optString("category")),
                        value = money(item.optLong("amountCents"))
                    )
                    Text(item.optString("note"), style = MaterialTheme.typography.bodySmall)
                }
            }
            else -> {
                Panel("申请明细 · ${items.length()} 项") {
                    ItemsPanel(items, state, 0)(this)
                }
            }
        }
    }
}
