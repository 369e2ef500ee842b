/*
 * Wraps one receipt as a lazy-list item: content renders it through InfoDialog with the formatted
 * amount and status label, and kind only changes which ViewModelAction code the click carries.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.assistant.ui.InfoDialog
import app.expense.sync.AssistantViewModel
import app.expense.sync.UiReceipt
import app.expense.common.statusLabel

class ExpenseItemContent(val item: UiReceipt, val handlers: AssistantViewModel, val kind: Int) {

    // Lazy list item showing the receipt; kind picks the click action handed to the row.
    val content: @Composable LazyItemScope.() -> Unit = {
        when (kind) {
            0 -> {
                // The click object is kept across recompositions unless the handlers instance
                // changes; kind 0 passes 2, and any other kind passes 3.
                val onClick = remember(handlers) { ViewModelAction(handlers, 2) }
                InfoDialog(item.title, item.subtitle, money(item.amountCents), statusLabel(item.status), null, onClick)
            }
            else -> {
                val onClick = remember(handlers) { ViewModelAction(handlers, 3) }
                InfoDialog(item.title, item.subtitle, money(item.amountCents), statusLabel(item.status), null, onClick)
            }
        }
    }
}
