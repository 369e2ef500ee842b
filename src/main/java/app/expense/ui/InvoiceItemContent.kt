/*
 * Draws one expense as a list row: a checkbox reflecting whether its id is in selectedIds, a body
 * with category icon, title, date, attached-invoice count and amount, and an optional remove
 * button. The class implements the composable function type itself, so an instance can be passed
 * where composable content is expected. Click handlers are created with remember and only rebuilt
 * when their keyed inputs change. When a claim item is given, the amount line shows the part
 * requested in the claim against the full expense, and an extra button passes the claim item to
 * ExpenseRowAction's sibling ClaimItemAction.
 */
package app.expense.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.expense.ClaimEntity
import app.expense.ClaimItemEntity
import app.expense.ExpenseEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.ExpenseIconContent
import app.expense3.categoryLabel

/**
 * The MutableState fields are typed MutableState<*> and are only handed on to the action objects.
 * This row never reads or writes their values itself.
 */
class InvoiceItemContent(
    private val selectedIds: Set<String>,
    private val invoice: ExpenseEntity,
    private val selectionState: MutableState<*>,
    private val onRemove: Function1<in String?, Unit>?,
    private val viewModel: AssistantViewModel,
    private val contextId: String,
    private val claim: ClaimEntity?,
    private val amountState: MutableState<*>,
    private val categoryState: MutableState<*>,
    private val dateState: MutableState<*>,
    private val nameState: MutableState<*>,
    private val noteState: MutableState<*>,
    private val contextLabel: String,
    private val uiState: AppUiState,
    private val claimItem: ClaimItemEntity?,
    private val claimItemEditor: MutableState<*>,
) : Function2<Composer, Int, Unit> {
    /**
     * Delegates to content() through composer.compose. The changed bit flags are not inspected
     * here.
     */
    override fun invoke(composer: Composer, changed: Int) = composer.compose { content() }

    @Composable
    fun content() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Selection is a membership test on invoice.id. For example, selectedIds = {"a", "b"}
            // and id "b" gives a checked box.
            val selected = selectedIds.contains(invoice.id)
            // Keyed on selectedIds as well, so the toggle is rebuilt with the current set each
            // time the selection changes rather than keeping an earlier one.
            val onCheckedChange = remember(selectionState, selectedIds, invoice) {
                ExpenseSelectionToggle(selectedIds, invoice, selectionState)
            }
            // The checkbox semantics depend only on the expense. mergeDescendants = false keeps
            // this node from merging its children's semantics into itself.
            val checkboxSemantics = remember(invoice) { ExpenseCheckboxSemantics(0, invoice) }
            Checkbox(
                checked = selected,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.padding(top = 6.dp).semantics(mergeDescendants = false, properties = checkboxSemantics),
            )
            // The row only opens the editor when removal is possible in this context.
            val openEditor = remember(
                viewModel, contextId, claim, amountState, categoryState, dateState, nameState, noteState,
                selectionState, contextLabel, onRemove, invoice,
            ) {
                // Variant 0 of ExpenseRowAction. The remove button below builds variant 1 from
                // exactly the same arguments and keys.
                ExpenseRowAction(
                    contextId, invoice, viewModel, claim, contextLabel, amountState, categoryState, dateState,
                    nameState, noteState, selectionState, onRemove, 0,
                )
            }
            // weight(1f) gives the body all row width left by the checkbox and remove button.
            // clickable is applied before padding, so the padded area also reacts to taps.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(enabled = onRemove != null, onClick = openEditor)
                    .padding(horizontal = 4.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The icon sits on a 28 dp rounded tile tinted with the primary colour at 10 %
                    // alpha.
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f), RoundedCornerShape(9.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            categoryIcon(invoice.category),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                    // The title joins the category label from uiState and the merchant. For
                    // example, "Travel" and "Rail" become "Travel · Rail", kept to one line and
                    // cut with an ellipsis.
                    Text(
                        categoryLabel(uiState, invoice.category) + " · " + invoice.merchant,
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                val date = formatEpochDate(invoice.occurredAt)
                // Counts entries across the whole uiState.invoices list whose expenseId equals
                // this expense's id. With none attached, the line shows 0 invoices.
                val invoiceCount = uiState.invoices.count { it.expenseId == invoice.id }
                // The second line reads date, invoice count and a tap-to-edit hint, e.g. a date
                // followed by "2 张发票 · 点击编辑".
                Text(
                    "$date · $invoiceCount 张发票 · 点击编辑",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Without a claim item, only the expense amount is shown. With one, the amount
                // requested in this claim comes first, then the full expense amount, e.g. 3000 and
                // 5000 cents are both passed through formatCurrency.
                val displayAmount: String = if (claimItem === null) {
                    formatCurrency(invoice.amountCents)
                } else {
                    "本次 ${formatCurrency(claimItem.requestedAmountCents)} / 费用 ${formatCurrency(invoice.amountCents)}"
                }
                Text(displayAmount, style = numericStyle(MaterialTheme.typography.titleSmall))
                if (claimItem != null) {
                    // Rebuilt only when claimItem changes.
                    val editClaimItem = remember(claimItem) { ClaimItemAction(0, claimItem, claimItemEditor) }
                    // heightIn(min = 36.dp) keeps a usable touch height despite zero vertical
                    // padding. The label is a shared singleton content.
                    TextButton(
                        onClick = editClaimItem,
                        modifier = Modifier.heightIn(min = 36.dp),
                        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                        content = ExpenseRowSingletons.claimAmountButtonContent,
                    )
                }
            }
            // The remove button exists only when a removal callback is given, which is the same
            // condition that enables clicks on the body.
            if (onRemove != null) {
                val remove = remember(
                    viewModel, contextId, claim, amountState, categoryState, dateState, nameState, noteState,
                    selectionState, contextLabel, onRemove, invoice,
                ) {
                    ExpenseRowAction(
                        contextId, invoice, viewModel, claim, contextLabel, amountState, categoryState, dateState,
                        nameState, noteState, selectionState, onRemove, 1,
                    )
                }
                // ExpenseIconContent variant 2 is built from the expense and invoked at once as
                // the button's content.
                IconButton(onClick = remove, modifier = Modifier.padding(top = 4.dp)) {
                    ExpenseIconContent(2, invoice)()
                }
            }
        }
    }
}
