/*
 * Draws either one trip's summary with an edit button or the home screen's lazy list, chosen by
 * which public constructor built the instance. The private constructor stores both cases in
 * untyped slots, and invoke casts them back by mode. Because of erasure, generic casts such as
 * MutableState<Any?> and the function types check only the raw class at runtime.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState
import org.json.JSONArray
import org.json.JSONObject

internal class TripPanel private constructor(
    private val mode: Int,
    private val first: Any,
    private val second: Any?,
    private val third: Any?,
    private val index: Int,
) {
    constructor(trip: JSONObject, onEdit: MutableState<Any?>, editRow: JSONArray, index: Int) : this(0, trip, onEdit, editRow, index)
    constructor(appState: AppUiState, index: Int, askAi: (Any?) -> Unit, openBill: (Any?) -> Unit) : this(1, appState, askAi, openBill, index)

    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (mode) {
            0 -> {
                val trip = first as JSONObject
                // optString returns an empty string for a missing key, so a trip without a
                // departure still renders as "→" followed by the arrival.
                Text(
                    "${trip.optString("departure")} → ${trip.optString("arrival")}",
                    style = MaterialTheme.typography.titleMedium,
                )
                InfoRow("开始", trip.optString("startTime"))
                InfoRow("结束", trip.optString("endTime"))
                val onEdit = second as MutableState<Any?>
                val editRow = third as JSONArray
                // Keyed so that a new handler is built when the state, the array or the index
                // changes; the JsonItemHandler itself serves as the onClick.
                val edit = remember(onEdit, editRow, index) { JsonItemHandler(editRow, index, onEdit, 1) }
                TextButton(onClick = edit) { Text("编辑") }
            }

            else -> {
                val appState = first as AppUiState
                val askAi = second as (Any?) -> Unit
                val openBill = third as (Any?) -> Unit
                // The remembered HomeListItem serves as LazyColumn's LazyListScope content and is
                // rebuilt when any of its four inputs change.
                val listContent = remember(appState, index, askAi, openBill) {
                    HomeListItem(appState, index, askAi, openBill)
                }
                // PaddingValues reads start, top, end, bottom: 20dp on both sides, 2dp above the
                // first item and 28dp below the last.
                LazyColumn(
                    modifier = Modifier.testTag("home_list"),
                    contentPadding = PaddingValues(20.dp, 2.dp, 20.dp, 28.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    content = listContent,
                )
            }
        }
    }
}
