package app.expense3

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState
import app.expense.ui.InfoRow
import app.expense.ui.Panel
import app.expense.ui.StatusBadge
import app.state.categoryLabel
import app.expense.ui.compose
import app.expense.ui.money

// The expense screens' names that the first commit calls in this package and holds nowhere.

/** The cards' outlines (InvoiceScreenLambda's claim card). */
object ExpenseIcons {
    fun icon(): BorderStroke = BorderStroke(1.dp, Color(0xFFCAC4D0))
}

/** The records linked to a record, in compiled form. */
object LinkedRecords {
    /**
     * For the invoice [key] (scope "INVOICE"): the expense that holds it and the claims that hold that expense;
     * nothing while it is unlinked.
     */
    fun LinkedRecordList(state: AppUiState, scope: String, key: String, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) = composer.compose {
        val expenseId = if (scope == "INVOICE") state.invoices.firstOrNull { it.invoiceId == key }?.expenseId else key
        val expense = state.expenses.firstOrNull { it.id == expenseId }
        if (expense != null) Panel("关联记录") {
            InfoRow("费用", categoryLabel(state, expense.category) + " · " + money(expense.amountCents))
            val claimIds = state.claimItems.filter { it.expenseId == expense.id }.map { it.claimId }
            for (claim in state.claims.filter { it.claimId in claimIds }) InfoRow("报销单", claim.claimTitle + " · " + StatusBadge(claim.status))
        }
    }
}
