/*
 * Builds the rows of a lazy list for one of three screens chosen by mode. Mode 0 gives a home view
 * whose action cards depend on the user's roles, mode 1 lists submitted applications and claims
 * the user has permission on, and any other value lists approved or paid claims. The instance is
 * called with the LazyListScope of a LazyColumn builder, such as the one in SectionPage. It reads
 * only the AppUiState it was given at construction, so showing a newer state needs a new instance.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.expense.common.ApprovalRecordsBuilder
import app.expense.sync.AppUiState

class ExpenseListContent(
    private val state: AppUiState,
    private val onAction: (UserAction) -> Unit,
    private val mode: Int
) : (LazyListScope) -> Unit {
    override fun invoke(list: LazyListScope) {
        when (mode) {
            0 -> {
                list.item(content = HomeListItems.header)
                if (ApprovalRecordsBuilder.isSuperAdmin(state)) {
                    list.item { ActionCard(2, onAction) }
                }
                if (ApprovalRecordsBuilder.isAdminRole(state)) {
                    list.item { ActionCard(4, onAction) }
                }
                // This check is the negation of the one above, so exactly one of the admin card
                // and the non-admin notice is shown; the super-admin card is decided on its own.
                if (!ApprovalRecordsBuilder.isAdminRole(state)) {
                    list.item(content = HomeListItems.nonAdminNotice)
                }
            }
            1 -> {
                // Both lists keep only SUBMITTED entries whose id passes the permission check, so
                // a SUBMITTED application the user has no permission on is dropped.
                val pendingDraft = state.applications.filter { item ->
                    item.status == "SUBMITTED" && ApprovalRecordsBuilder.hasPermission(state, item.applicationId)
                }
                val pendingSign = state.claims.filter { item ->
                    item.status == "SUBMITTED" && ApprovalRecordsBuilder.hasPermission(state, item.claimId)
                }
                // The placeholder appears only when both groups are empty; each group's section
                // header is added only when that group has entries, and its rows follow it.
                if (pendingDraft.isEmpty() && pendingSign.isEmpty()) {
                    list.item(content = StaticListItems.noPendingApprovals)
                }
                if (pendingDraft.isNotEmpty()) {
                    list.item { RecordSection(4, pendingDraft) }
                }
                // Rows are keyed by id so Compose keeps each row's identity when the filtered list
                // changes; keys must be unique across the whole list.
                list.items(pendingDraft, key = { it.applicationId }) { row ->
                    InvoiceRow(row, onAction, 0)
                }
                if (pendingSign.isNotEmpty()) {
                    list.item { RecordSection(5, pendingSign) }
                }
                list.items(pendingSign, key = { it.claimId }) { row ->
                    InvoiceRow(row, onAction, 1)
                }
                Unit
            }
            else -> {
                // Claims with status APPROVED or PAID are kept, so claims with statuses SUBMITTED,
                // PAID and APPROVED yield two rows, and no match yields the placeholder instead.
                val approved = state.claims.filter { it.status in listOf("APPROVED", "PAID") }
                if (approved.isEmpty()) {
                    list.item(content = StaticListItems.noApprovedClaims)
                }
                list.items(approved, key = { it.claimId }) { row ->
                    InvoiceRow(row, onAction, 4)
                }
                Unit
            }
        }
    }
}
