/*
 * Shows an option control chosen by mode and compact. In mode 0 a compact picker shows only a
 * close icon, and a non-compact one shows nothing. Other modes list the options, either as
 * wrapping chips when compact or as one equal-width row per ExpenseOption entry. All paths report
 * choices through onSelect.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class OptionPickerContent(
    private val mode: Int,
    private val compact: Boolean,
    private val selected: String,
    private val onSelect: (String) -> Unit,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        if (mode == 0) {
            // The close button passes the current selection back to onSelect rather than a new
            // value.
            if (compact) IconButton(onClick = { onSelect(selected) }) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        } else if (compact) FlowRow(
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) { OptionChips(selected, onSelect) }
        else Row(
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            for (option in ExpenseOption.entries) {
                // weight(1f) splits the row equally, so four entries each get a quarter of the
                // width. Selection is matched on the enum name, which is passed as label while
                // option.label is passed as value.
                OptionRow(label = option.name, value = option.label, selected = selected == option.name, onSelect = onSelect, modifier = Modifier.weight(1f), enabled = true)
            }
        }
    }
}
