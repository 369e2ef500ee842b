/*
 * Bundles four page bodies behind one class: each public constructor packs its arguments into the
 * same generic slots and fixes kind at 0 to 3, and content casts the slots back by kind. Kinds 0,
 * 2 and 3 build a FormListContent and hand it to a LazyColumn; kind 1 draws feed chips, a search
 * field, optional source and active-filter chip rows, then an ExpenseListContent list. A slot's
 * meaning depends on kind, so each constructor and its branch must agree on slot order; a mismatch
 * surfaces only at runtime as a ClassCastException.
 */
package app.expense.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.InputChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.ExpenseEntity
import app.expense.InvoiceEntity
import org.json.JSONObject

/**
 * The unchecked casts in content are what this suppression covers, since the slots are typed Any?
 * or MutableState<*> and each branch restores concrete types itself.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
class ReimburseFormPage private constructor(
    // Selects which page body this instance renders.
    val kind: Int,
    val state: MutableState<*>,
    val text: String,
    val actions: AppUiState,
    val enabled: Boolean,
    val secondary: Any?,
    val list: Any?,
    val handlers: Any?,
    val selectedTab: Any?,
    val payload: Any?
) {

    /**
     * Kind 0: title goes to text and body to selectedTab, while nextTab, statusMessage and
     * errorMessage land in state, secondary and list; branch 0 passes body before title, and
     * passes the states to FormListContent as nextTab, errorMessage, statusMessage.
     */
    constructor(actions: AppUiState, viewModel: AssistantViewModel, title: String, body: String, json: JSONObject?, nextTab: MutableState<*>, statusMessage: MutableState<*>, errorMessage: MutableState<*>, enabled: Boolean) : this(0, nextTab, title, actions, enabled, statusMessage, errorMessage, viewModel, body, json)

    /**
     * Kind 1: status lands in text and picks the selected feed chip, nextTab becomes the search
     * field's state, groups and filter fill secondary and list, and the three callbacks go to
     * handlers, selectedTab and payload.
     */
    constructor(nextTab: MutableState<String>, groups: List<String>, filter: ListFilter, status: String, actions: AppUiState, enabled: Boolean, onFilterChange: (ListFilter) -> Unit, details: (Any?) -> Unit, onOpenFeed: (String) -> Unit) : this(1, nextTab, status, actions, enabled, groups, filter, onFilterChange, details, onOpenFeed)

    /**
     * Kind 2: the launcher named expanded is stored in payload and the items callback in
     * selectedTab; expense must be non-null when content runs, because branch 2 unwraps it with
     * !!.
     */
    constructor(actions: AppUiState, viewModel: AssistantViewModel, expense: ExpenseEntity?, expanded: ActivityResultLauncher<String>, items: (Any?) -> Unit, expenseTag: String, invoices: ArrayList<*>, model: MutableState<*>, enabled: Boolean) : this(2, model, expenseTag, actions, enabled, expense, invoices, viewModel, items, expanded)

    /**
     * Kind 3: locked is stored as enabled, so the value passed here is what the form receives as
     * its enabled flag; items, expense and invoices fill state, secondary and list.
     */
    constructor(actions: AppUiState, viewModel: AssistantViewModel, invoice: InvoiceEntity?, expanded: (Any?) -> Unit, invoiceTag: String, items: MutableState<*>, expense: MutableState<*>, invoices: MutableState<*>, locked: Boolean) : this(3, items, invoiceTag, actions, locked, expense, invoices, viewModel, invoice, expanded)

    /**
     * Any kind other than 0, 1 or 2 falls into the else branch; because the primary constructor is
     * private, the four public constructors are the only source of kind values.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        when (kind) {
            0 -> {
                val viewModel = handlers as AssistantViewModel
                val body = selectedTab as String
                val json = payload as JSONObject?
                val statusMessage = secondary as MutableState<*>
                // The FormListContent is reused across recompositions and rebuilt only when a key
                // changes by equality; the states are keys as objects, so their identity, not
                // their current values, decides reuse.
                val listContent = remember(actions, enabled, state, viewModel, text, body, json, statusMessage) {
                    FormListContent(actions, viewModel, body, text, json, state as MutableState<String?>, list as MutableState<String?>, statusMessage as MutableState<String?>, enabled)
                }
                LazyColumn(contentPadding = PaddingValues(20.dp), verticalArrangement = Arrangement.spacedBy(16.dp), content = listContent)
            }
            1 -> {
                val onFilterChange = handlers as (ListFilter) -> Unit
                val onOpenFeed = payload as (String) -> Unit
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Three fixed feed keys each get a chip, and the chip whose key equals text is
                    // shown selected.
                    for ((key, label) in listOf("expenses" to "\u8d39\u7528", "claims" to "\u62a5\u9500\u5355", "applications" to "\u7533\u8bf7\u5355")) {
                        // Remembered per key, so each chip keeps the same click object while both
                        // callbacks stay the same.
                        val onClick = remember(onFilterChange, onOpenFeed, key) { SelectOptionAction(onFilterChange, onOpenFeed, key, 3, false) as () -> Unit }
                        FilterChip(selected = key == text, onClick = onClick, label = { Text(label) })
                    }
                }
                // The search text is read and written through state directly, and the list below
                // receives this same state object.
                val search = state as MutableState<String>
                OutlinedTextField(
                    value = search.value,
                    onValueChange = { search.value = it },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
                    label = FormSlots.searchLabel,
                    leadingIcon = FormSlots.searchIcon,
                    trailingIcon = { ClearSearchButton(search) },
                    singleLine = true
                )
                val groups = secondary as List<String>
                val filter = list as ListFilter
                // The source row appears when there are at least two groups to choose between, or
                // when a source is already set so it can still be cleared; for example one group
                // with source null hides it, one group with source set shows it.
                if (groups.size > 1 || filter.source != null) {
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Keyed on filter too, so a new ListFilter value yields a fresh click
                        // object carrying the current filter.
                        val onAllClick = remember(onFilterChange, filter) { FilterAction(onFilterChange, filter, 0) as () -> Unit }
                        FilterChip(selected = filter.source == null, onClick = onAllClick, label = FormSlots.allLabel)
                        for (group in groups) {
                            // A group chip counts as selected only when filter.source equals that
                            // group string exactly.
                            val onClick = remember(onFilterChange, filter, group) { SelectOptionAction(onFilterChange, filter, group, 4, false) as () -> Unit }
                            FilterChip(selected = filter.source == group, onClick = onClick, label = { Text(group) })
                        }
                    }
                }
                val category = filter.categoryId
                val keyword = filter.keyword
                // This row lists only the active constraints, one chip for a set categoryId and
                // one for a set keyword, and is skipped when both are null.
                if (category != null || keyword != null) {
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val selectedCategory = filter.categoryId
                        if (selectedCategory != null) {
                            val onClear = remember(onFilterChange, filter) { FilterAction(onFilterChange, filter, 1) as () -> Unit }
                            // Drawn already selected; its label resolves the category id through
                            // CategoryLabel with the app state.
                            InputChip(
                                selected = true,
                                onClick = onClear,
                                label = { CategoryLabel(actions, selectedCategory) },
                                trailingIcon = FormSlots.categoryClearIcon
                            )
                        }
                        if (keyword != null) {
                            val onClear = remember(onFilterChange, filter) { FilterAction(onFilterChange, filter, 2) as () -> Unit }
                            InputChip(
                                selected = true,
                                onClick = onClear,
                                label = { Text(keyword) },
                                trailingIcon = FormSlots.keywordClearIcon
                            )
                        }
                    }
                }
                val details = selectedTab as (Any?) -> Unit
                // Rebuilt when the search state, filter or callbacks change; onOpenFeed is used
                // only by the feed chips and is not passed to the list.
                val listContent = remember(text, actions, state, filter, enabled, onFilterChange, details) {
                    ExpenseListContent(text, actions, enabled, filter, state, onFilterChange, details)
                }
                LazyColumn(contentPadding = PaddingValues(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp), content = listContent)
            }
            2 -> {
                val expense = secondary as ExpenseEntity?
                val invoices = list as ArrayList<*>
                val items = selectedTab as (Any?) -> Unit
                val expanded = payload as ActivityResultLauncher<String>
                val viewModel = handlers as AssistantViewModel
                val listContent = remember(expense, actions, invoices, text, enabled, items, expanded, viewModel) {
                    // A null expense throws NullPointerException here, when the list content is
                    // first built for this page.
                    FormListContent(actions, viewModel, expense!!, expanded as c.h, items, text, invoices, state as MutableState<String?>, enabled)
                }
                LazyColumn(contentPadding = PaddingValues(20.dp), verticalArrangement = Arrangement.spacedBy(16.dp), content = listContent)
            }
            else -> {
                val invoice = selectedTab as InvoiceEntity?
                val viewModel = handlers as AssistantViewModel
                val expanded = payload as (Any?) -> Unit
                val listContent = remember(actions, invoice, viewModel, enabled, expanded, text) {
                    // The states go in as state, secondary, list, which are the items, expense and
                    // invoices states from the kind 3 constructor, and invoice!! throws if the
                    // page is rendered without an invoice.
                    FormListContent(actions, viewModel, invoice!!, expanded, text, state as MutableState<String?>, secondary as MutableState<String?>, list as MutableState<String?>, enabled)
                }
                LazyColumn(contentPadding = PaddingValues(20.dp), verticalArrangement = Arrangement.spacedBy(16.dp), content = listContent)
            }
        }
    }
}
