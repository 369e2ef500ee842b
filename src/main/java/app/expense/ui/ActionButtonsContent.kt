/*
 * Lays out a wrapping row of three icon buttons for one expense, 8dp apart. The check button
 * passes the expense string to onAction, while the edit and trash buttons only set caller-owned
 * Boolean states to true.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ActionButtons(
    onAction: (String) -> Unit,
    expense: String,
    mode: MutableState<Boolean>,
    isWide: MutableState<Boolean>,
) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FilledTonalButton(onClick = { onAction(expense) }, content = { CheckIcon() })
        FilledTonalButton(onClick = { mode.value = true }, content = { EditIcon() })
        // This flag, like mode, is never set back to false here, so the caller must reset it
        // before a second tap can change anything.
        OutlinedButton(onClick = { isWide.value = true }, content = { TrashIcon() })
    }
}
