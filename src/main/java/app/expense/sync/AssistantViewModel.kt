package app.expense.sync

import android.app.Application
import app.expense.InvoiceEntity
import app.expense2.ExpenseTypes
import org.json.JSONObject
import app.receipt.ai.AssistantAction
import kotlinx.coroutines.CoroutineScope

/** The main view model under the name the screens and jobs use; ClaimViewModel holds its members. */
class AssistantViewModel(application: Application) : ClaimViewModel(application) {
    /** Saves an invoice typed as six fields (SaveInvoiceAction): unlinked unless [expenseId] is given; the currency and note go with its other details. */
    fun saveInvoice(number: String, date: String, seller: String, amount: String, currency: String, expenseId: String? = null, note: String) =
        runCatching { InvoiceEntity(expenseId, number, amountCents = ExpenseTypes.parseAmountCents(amount), date = date, seller = seller, detailsJson = JSONObject().put("币种", currency).put("备注", note).toString()) }
            .fold({ runBusy(SaveInvoiceAction(this, it, null), "正在校验并保存发票") }, { setInputMessage(it.message ?: "请核对金额格式") })

    companion object {
        /** The local analysis the assistant answers "分析" and "本月费用" with. */
        fun analysisReply(state: AppUiState, viewModel: AssistantViewModel): String = viewModel.monthlySummaryText(state)

        /** Asks the model for a proposal on [input] over a snapshot of [state]. */
        suspend fun request(state: AppUiState, input: String, viewModel: AssistantViewModel): AssistantAction =
            AssistantRequestCoroutine(state, input, viewModel).invoke(CoroutineScope(kotlin.coroutines.coroutineContext)) as AssistantAction

        /** The key of the space the view model works in. */
        fun workspaceKey(viewModel: AssistantViewModel): String = viewModel.currentScopeKey()

        // local jobs
        /** [ClaimViewModel.draftIdentity] in the static form the editors call it by. */
        fun draftIdentity(viewModel: AssistantViewModel, kind: String, recordId: String?, writerToken: String): DraftIdentity =
            viewModel.draftIdentity(kind, recordId, writerToken)
    }
}
