/*
 * Builds the expense screen as a page wrapper around a lazy column with 20dp padding and 16dp
 * gaps. Every row comes from expensePageItems, and all state holders and flags are passed to it
 * unchanged.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.expense.sync.AiService
import app.expense.sync.AppUiState
import app.expense.sync.ExpenseRepository

@Composable
internal fun ExpensePage(
    viewModel: AppUiState,
    aiService: AiService,
    repository: ExpenseRepository,
    expanded: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
    showSheet: MutableState<Boolean>,
    refreshing: MutableState<Boolean>,
    active: Boolean,
    syncing: Boolean,
    editable: Boolean
) {
    Page {
        LazyColumn(
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The arguments are positional, and editable comes before active and syncing. Any
            // change to either parameter list must keep this order matched.
            expensePageItems(
                viewModel,
                aiService,
                repository,
                expanded,
                showDialog,
                showSheet,
                refreshing,
                editable,
                active,
                syncing
            )
        }
    }
}
