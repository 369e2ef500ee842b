/*
 * Renders option lists as filter chips, either from plain strings or from value-label pairs, and
 * marks the chip whose value equals the selected string. Chips are emitted straight into the
 * caller's layout, so the caller supplies the surrounding row or flow container.
 */
package app.assistant.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.ui.LabelComposable

internal object OptionFlowRow {
    @Composable
    operator fun invoke(
        options: List<String>,
        selected: String,
        onSelect: (String) -> Unit,
    ) {
        options.forEach { option ->
            val isSelected = selected == option
            // The 48dp minimum height keeps each chip a comfortable touch target; duplicate
            // options are all shown as selected.
            FilterChip(
                selected = isSelected,
                onClick = { onSelect(option) },
                label = {
                    LabelComposable(
                        label = option,
                    )
                },
                modifier = Modifier.heightIn(min = 48.dp),
            )
        }
    }

    // Options given as (value, label) pairs; the value is what gets selected.
    @Composable
    fun Labeled(
        options: List<Pair<String, String>>,
        selected: String,
        onSelect: (String) -> Unit,
    ) {
        options.forEach { (value, label) ->
            val isSelected = selected == value
            // Selection compares against the value, not the label, and these chips use a 44dp
            // minimum height.
            FilterChip(
                selected = isSelected,
                onClick = { onSelect(value) },
                label = {
                    LabelComposable(
                        label = label,
                    )
                },
                modifier = Modifier.heightIn(min = 44.dp),
            )
        }
    }
}
