/*
 * Renders one expense row for a lazy list, picking between two layouts by kind. The list passes in
 * the item scope, row index, composer and change flags. The row reads items[index], builds a title
 * and subtitle from the expense and the shared AppUiState, and passes them with a cached click
 * action to ClickableListItem.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.expense.ExpenseEntity
import app.expense.sync.AppUiState
import app.expense.common.ApprovalRecordsBuilder as AppData

/** 费用列表项 Lambda：0 紧凑样式、其余 含日期的标准样式。 */
class InvoiceListLambda(
  val items: ArrayList<ExpenseEntity>,
  val state: AppUiState,
  val onClick: (String) -> Unit,
  val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
    when (kind) {
      0 -> {
        val scope = p1
        val index = p2
        val c = p3
        val changed = p4
        var i = changed
        // When the caller left the scope bits unset, this records 4 if the scope changed since the
        // last composition and 2 if it did not. The next line does the same for the index in the
        // 0x10/0x20 bits.
        i = if (changed and 0x6 == 0) (if (c.changed(scope)) 4 else 2) or i else i
        i = if (changed and 0x30 == 0) (if (c.changed(index)) 32 else 16) or i else i
        // The body runs unless the masked flags match the all-unchanged pattern and the composer
        // may skip. In the skip case, skipToGroupEnd keeps the previous output.
        if (i and 0x93 xor 0x92 != 0 || !c.skipping) {
          val expense = items[index]
          c.startReplaceGroup(809508163)
          val name2 =
            AppData.resolveLabel(state, expense.category) + " · " + expense.merchant
          // Scans all of state.invoices for each row. For example, two invoices whose expenseId
          // equals expense.id give "2 张发票".
          val invoiceCount = state.invoices.count { invoice -> invoice.expenseId == expense.id }
          val sub2 = "$invoiceCount 张发票 · 点击查看详情"
          val icon2 = categoryIcon(expense.category)
          c.startReplaceGroup(1688686453)
          // The click action is rebuilt only when onClick or the expense changes. Otherwise the
          // remembered instance is reused, so ClickableListItem gets a stable lambda.
          val changed3 = c.changed(onClick) or c.changed(expense)
          var value2 = c.rememberedValue()
          if (changed3 || value2 === Composer.Empty) {
            value2 = ExpenseKeyAction(onClick, expense, 0)
            c.updateRememberedValue(value2)
          }
          c.endReplaceGroup()
          ClickableListItem(
            name2,
            sub2,
            expense.amountCents,
            expense.status,
            icon2,
            value2 as () -> Unit,
            c,
            0
          )
          // Closes the outer group opened before the labels were built. The inner group around the
          // remembered action was closed earlier, so the pairs stay nested.
          c.endReplaceGroup()
        } else {
          c.skipToGroupEnd()
        }
      }

      else -> {
        val scope = p1
        val index = p2
        val c = p3
        val changed = p4
        var i = changed
        i = if (changed and 0x6 == 0) (if (c.changed(scope)) 4 else 2) or i else i
        i = if (changed and 0x30 == 0) (if (c.changed(index)) 32 else 16) or i else i
        if (i and 0x93 xor 0x92 != 0 || !c.skipping) {
          val expense = items[index]
          c.startReplaceGroup(150663608)
          val name = expense.merchant
          // A blank or whitespace-only merchant falls back to the category label, so the title is
          // never left empty.
          val label =
            if (name.isBlank()) AppData.resolveLabel(state, expense.category)
            else name
          val label2 = AppData.resolveLabel(state, expense.category)
          val date = expense.occurredAt.epochDate()
          val invoiceCount = state.invoices.count { invoice -> invoice.expenseId == expense.id }
          val sub = "$label2 · $date · $invoiceCount 张发票"
          val icon = categoryIcon(expense.category)
          c.startReplaceGroup(-1380606292)
          val changed4 = c.changed(onClick) or c.changed(expense)
          var value = c.rememberedValue()
          if (changed4 || value === Composer.Empty) {
            value = ExpenseKeyAction(onClick, expense, 2)
            c.updateRememberedValue(value)
          }
          c.endReplaceGroup()
          ClickableListItem(label, sub, expense.amountCents, expense.status, icon, value as () -> Unit, c, 0)
          c.endReplaceGroup()
        } else {
          c.skipToGroupEnd()
        }
      }
    }
  }
}
