/*
 * Builds composable lambdas that screens pass as slot content, so plain functions can hand out UI
 * blocks without composing them. pageContent wraps a LazyColumn whose item builder comes from
 * PageListContent, membersPanelContent draws a header and member rows, and invoiceHeaderItem draws
 * a labelled count header with actions. The busy flag is threaded into each part so its controls
 * can react while work runs.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AdminPanelSettings
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.ExpenseRecord
import app.expense.common.displayLabel
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel

// Page body: a padded list whose items are built by PageListContent.
fun pageContent(
    state: AppUiState,
    viewModel: AssistantViewModel,
    selectedState: MutableState<String?>,
    editingState: MutableState<String?>,
    dialogState: MutableState<String?>,
    messageState: MutableState<String?>,
    busy: Boolean
): @Composable ColumnScope.() -> Unit = {
    LazyColumn(
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = remember(busy, state, selectedState, editingState, viewModel) {
            // The builder is rebuilt only when a remember key changes; dialogState and
            // messageState are not keys, so swapping only those holders keeps the cached builder.
            PageListContent(state, viewModel, selectedState, editingState, dialogState, messageState, busy)
        }
    )
}

// Members panel: header with a refresh button, then one row per member.
fun membersPanelContent(
    members: List<CloudMemberUi>,
    onRefresh: () -> Unit,
    busy: Boolean,
    currentUserId: String,
    onRoleChange: (String, String) -> Unit,
    onToggle: (CloudMemberUi) -> Unit,
    onRemove: (CloudMemberUi) -> Unit
): @Composable ColumnScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Icon(
            Icons.Outlined.AdminPanelSettings,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary
        )
        // weight(1f) gives the text column the leftover width, pushing the refresh button to the
        // row's end.
        Column(Modifier.weight(1f)) {
            Text("超级管理员工作台", style = MaterialTheme.typography.titleMedium)
            Text(
                "先核对申请信息，再授予角色。成员启停会立即撤销或恢复访问权限。",
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Refresh is disabled while busy, so no reload can be requested from here during another
        // operation.
        IconButton(onClick = onRefresh, enabled = !busy) {
            Icon(Icons.Outlined.Refresh, contentDescription = null)
        }
    }
    if (members.isEmpty()) {
        // An empty list shows a hint to refresh instead of rows.
        Text("暂无成员记录，点击右上角刷新。", style = MaterialTheme.typography.bodySmall)
    } else {
        for (member in members) {
            // Every row gets the same currentUserId, busy flag and callbacks; only the member
            // differs.
            CloudMemberRow(currentUserId, member, busy, onRoleChange, onToggle, onRemove)
        }
    }
}

// Invoice section header: label and invoice count.
fun invoiceHeaderItem(
    state: AppUiState,
    record: ExpenseRecord,
    invoices: ArrayList<*>,
    busy: Boolean,
    onAction: (String) -> Unit,
    key: String,
    pendingState: MutableState<String?>
): @Composable LazyItemScope.() -> Unit = {
    SectionHeader(
        displayLabel(state, "EXPENSE", "invoices", "发票", record.category) + " · " + invoices.size + " 张"
    ) {
        // The header text counts invoices.size, so three invoices give the label followed by " · 3
        // 张"; actions share busy, key and pendingState.
        InvoiceHeaderActions(busy, onAction, key, pendingState)
    }
}
