/*
 * Renders one of eleven small Compose pieces picked by index, all driven by the single
 * MutableState passed in. The value type that state must hold depends on the index: String for 5
 * and 7, BusyState for 6, and Boolean for 9 and the default branch; a mismatch throws when the
 * value is cast. Button branches create their click handlers inside remember, so the same handler
 * object survives recomposition; the branches keyed on state build a new one when a different
 * state object is passed. The default branch nests a FocusHelper with index 9 inside an
 * IconButton, so the icon reads the same Boolean that is handed to the button's action.
 */
package app.expense.sync

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.ui.ClaimComposables
import app.expense.ui.FormComposables
import app.expense.ui.ListComposables
import app.expense.ui.StateResetCallback
import app.expense.ui.StateUpdateAction
import app.expense.ui.ToolbarComposables
import app.expense3.MessageIcon
import app.expense3.Toggleable
import app.expense3.WarningColors

class FocusHelper(
    private val state: MutableState<*>,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        when (index) {
            // Indices 0 to 3 differ only in the code passed to ResetStateAction and in the button
            // content; index 4 uses StateResetCallback instead.
            0 ->
                TextButton(
                    onClick = remember { ResetStateAction(state, 2) },
                    content = SyncComposables.textButtonContent,
                )
            1 ->
                TextButton(
                    onClick = remember { ResetStateAction(state, 18) },
                    content = ClaimComposables.primaryButtonContent,
                )
            2 ->
                TextButton(
                    onClick = remember { ResetStateAction(state, 20) },
                    content = ClaimComposables.secondaryButtonContent,
                )
            3 ->
                TextButton(
                    onClick = remember { ResetStateAction(state, 27) },
                    content = ListComposables.textButtonContent,
                )
            4 ->
                TextButton(
                    onClick = remember { StateResetCallback(state, 24) },
                    content = FormComposables.textButtonContent,
                )
            5 ->
                if ((state.value as String).isNotBlank()) {
                    IconButton(
                        onClick = remember(state) { StateUpdateAction(state, 0) },
                        content = ToolbarComposables.iconButtonContent,
                    )
                }
            6 ->
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                    Column {
                        // BusyState.message may be null, in which case the fixed default label is
                        // shown instead.
                        val message = (state.value as BusyState).message
                        // The first line carries the busy message, and the second is a fixed hint
                        // drawn in the muted onSurfaceVariant colour.
                        Text(
                            text = message ?: "处理中",
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Text(
                            text = "可继续查看其他页面",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            7 ->
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon is decorative, with a null content description, so accessibility
                    // services read only the text beside it.
                    Icon(
                        imageVector = MessageIcon.imageVector(),
                        contentDescription = null,
                        modifier = Modifier.size(19.dp),
                        tint = MaterialTheme.colorScheme.inversePrimary,
                    )
                    // The cast accepts null, and a null value renders as empty text.
                    Text(
                        text = state.value as String? ?: "",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            8 ->
                TextButton(
                    onClick = remember(state) { StateUpdateAction(state, 1) },
                    content = ToolbarComposables.textButtonContent,
                )
            9 -> {
                // true picks the Toggleable vector and false the WarningColors vector, and the
                // description below follows the same Boolean, so the icon and its spoken label
                // always change together.
                val tint = if (state.value as Boolean) Toggleable.imageVector() else WarningColors.imageVector()
                val content =
                    if (state.value as Boolean) {
                        "隐藏"
                    } else {
                        "显示"
                    }
                Icon(imageVector = tint, contentDescription = content)
            }
            else ->
                IconButton(
                    onClick = remember(state) { StateUpdateAction(state, 26) },
                ) {
                    // The recursion stops after one level because index 9 is a leaf branch, so
                    // this composes only the icon inside the button.
                    FocusHelper(state, 9)()
                }
        }
    }
}
