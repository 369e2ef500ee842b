package app.expense.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.expense.InvoiceEntity
import app.expense.sync.AssistantViewModel
import app.expense.sync.SaveInvoiceAction

/**
 * The actions on a recognised invoice that waits for review (LazyItemContent): kind 0 opens it in the invoice
 * editor, kind 1 sets it aside, any other kind saves it to the pool as it was read.
 */
class InvoiceActionHandler(private val viewModel: AssistantViewModel, private val invoice: InvoiceEntity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val state = viewModel.stateHolder.value
        when (kind) {
            0 -> viewModel.stateHolder.value = state.copy(routeRequest = "invoice_edit/${invoice.invoiceId}")
            1 -> viewModel.stateHolder.value = state.copy(pendingInvoices = state.pendingInvoices.filterNot { it.invoiceId == invoice.invoiceId })
            else -> viewModel.runBusy(SaveInvoiceAction(viewModel, invoice, null), "正在校验并保存发票")
        }
    }
}

/** The labels of LazyItemContent's review buttons. */
object ExpenseIconsKt {
    @JvmField val primaryActionLabel: @Composable RowScope.() -> Unit = { Text("核对并保存") }
    @JvmField val secondaryActionLabel: @Composable RowScope.() -> Unit = { Text("暂不保存") }
}

object ApprovalIconsKt {
    @JvmField val fullWidthActionLabel: @Composable RowScope.() -> Unit = { Text("直接存入票池") }
}
