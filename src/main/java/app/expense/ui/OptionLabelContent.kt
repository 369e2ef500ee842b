/*
 * Renders a form field's label and value in one of two styles chosen by mode. Mode 0 is a
 * read-only, full-width block on primary-container colours, with the value in emphasized title
 * type. Any other mode is a compact row with a trailing expand icon, a placeholder for blank
 * values and an icon description naming the field. The composable keeps no state and handles no
 * clicks, so tapping has to be wired up by the caller.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 表单项的标签与取值：mode 为 0 时只做展示，否则为带展开图标的选择行，未选值时显示“请选择”。 */
@Composable
fun OptionLabelContent(mode: Int, label: String, value: String) {
    // Only 0 selects the display style; 1 or any other integer falls through to the selection row.
    if (mode == 0) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                label,
                color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.75f),
                style = MaterialTheme.typography.labelMedium,
            )
            // In display mode a blank value is shown as it is, with no placeholder.
            Text(
                value,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = emphasized(MaterialTheme.typography.titleLarge),
            )
        }
    } else {
        Row(
            Modifier.padding(horizontal = 16.dp, vertical = 13.dp).heightIn(min = 30.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp)) {
                Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                // Blank means empty or whitespace-only, so "  " also shows the placeholder. The
                // placeholder is drawn at 80% alpha to set it apart from a real choice.
                Text(
                    value.ifBlank { "请选择" },
                    color = if (value.isBlank()) {
                        MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f)
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            // The description is built from the label, so a screen reader announces the select
            // prompt followed by the field's name.
            Icon(Icons.Outlined.ExpandMore, contentDescription = "选择$label", tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
