/*
 * Builds the option picker's rows for a lazy list scope, one ListItem per option. The row's
 * headline and its selection check both use the option's toString text, while a tap hands over the
 * option object itself.
 */
package app.expense.sync

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier

/** The option picker's rows: one per option, the chosen one marked; a tap hands the option to [onPick]. */
class OptionListContent(
    private val options: List<*>,
    private val onPick: (Any?) -> Unit,
    private val selected: String,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // No key is passed to items, so rows are keyed by position. Selection is matched on text:
        // with selected "B" and options ["A","B"], only the second row gets the check. Two options
        // that print the same text would both be marked.
        scope.items(options) { option ->
            ListItem(
                headlineContent = { Text(option.toString()) },
                modifier = Modifier.clickable { onPick(option) },
                trailingContent = if (option.toString() == selected) ({ Icon(Icons.Outlined.Check, contentDescription = "已选") }) else null,
            )
        }
    }
}
