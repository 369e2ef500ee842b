/*
 * Places the invoice form inside a lazily built column with 20dp padding and 14dp gaps between
 * items. The entry, category and date values, the option lists and the four editable states come
 * in from the caller and are passed through to invoiceFormItems. All editing state is owned by the
 * caller.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel

/** 页面主体：以统一内边距和间距的列表承载表单条目。 */
@Composable
fun ColumnScope.InvoicePageContent(
    state: AppUiState,
    viewModel: AssistantViewModel,
    onNavigate: (String) -> Unit,
    entryId: String,
    category: String,
    date: String,
    categories: ArrayList<String>,
    invoiceTypes: ArrayList<String>,
    amountText: MutableState<String>,
    noteText: MutableState<String>,
    selectedCategory: MutableState<String>,
    selectedType: MutableState<String>,
) {
    LazyColumn(
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // invoiceFormItems takes its arguments by position in its own order, with selectedCategory
        // ahead of amountText and noteText. All three are MutableState<String>, so a swapped order
        // still compiles. Keep the order in step with that function's signature.
        invoiceFormItems(
            state,
            viewModel,
            onNavigate,
            entryId,
            category,
            date,
            categories,
            invoiceTypes,
            selectedCategory,
            amountText,
            noteText,
            selectedType,
        )
    }
}
