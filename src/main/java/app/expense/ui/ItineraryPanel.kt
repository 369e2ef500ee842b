/*
 * Adds one lazy-list item: a panel whose title shows the number of itinerary segments. Under it,
 * each segment shows its departure → arrival route and its start and end times.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import org.json.JSONArray

internal fun LazyListScope.ItineraryPanel(items: JSONArray) {
    item {
        Panel("行程 · ${items.length()} 段") {
            // getJSONObject throws if an entry is not a JSON object.
            repeat(items.length()) { index ->
                val item = items.getJSONObject(index)
                Text(
                    item.optString("departure") + " → " + item.optString("arrival"),
                    style = MaterialTheme.typography.titleMedium
                )
                ItineraryLine("开始", item.optString("startTime"))
                ItineraryLine("结束", item.optString("endTime"))
            }
        }
    }
}
