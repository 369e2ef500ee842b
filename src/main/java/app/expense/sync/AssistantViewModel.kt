package app.expense.sync

import android.app.Application
import app.receipt.ai.AssistantAction
import kotlinx.coroutines.CoroutineScope

/** The main view model under the name the screens and jobs use; ClaimViewModel holds its members. */
class AssistantViewModel(application: Application) : ClaimViewModel(application) {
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
