/*
 * Wraps ExpenseListContent in a padded LazyColumn for a Column-based page and passes mode through,
 * so 0 shows the home view and other values show the approval lists.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState

class SectionPage(
    private val state: AppUiState,
    private val onAction: (UserAction) -> Unit,
    private val mode: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        LazyColumn(
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(if (mode == 0) 20.dp else 12.dp)
        ) {
            ExpenseListContent(state, onAction, mode)(this)
        }
    }
}
