/*
 * Draws two header pieces from the shared AppUiState. ExpenseTitle shows the title inside a
 * SelectionContainer so the text can be selected. ExpenseStatusPanel splits a full-width row into
 * four equal-weight columns, one for each fixed status string.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState

@Composable
internal fun ExpenseTitle(viewModel: AppUiState) {
    SelectionContainer {
        // A null title is shown as empty text.
        Text(
            text = viewModel.title ?: "",
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            style = MaterialTheme.typography.titleLarge
        )
    }
}

@Composable
internal fun ExpenseStatusPanel(viewModel: AppUiState) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp)) {
        // One column per claim status: the number of claims in it above its label.
        listOf("DRAFT", "SUBMITTED", "APPROVED", "PAID").forEach { status ->
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Claims are counted by exact string match, so a status outside these four strings
                // is counted in no column. For example, claims DRAFT, DRAFT, PAID give 2, 0, 0, 1.
                Text(
                    text = viewModel.claims.count { it.status == status }.toString(),
                    style = MaterialTheme.typography.titleLarge
                )
                // The label under each count comes from StatusBadge applied to the raw status
                // string.
                Text(
                    text = StatusBadge(status),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}
