/*
 * Pulls remote state, applies it, persists the pending snapshot and refreshes the AI status, in
 * that order; an exception at any step skips the later ones and reaches the caller.
 */
package app.expense.sync

internal class PullAndApplyState(
    private val viewModel: AssistantViewModel
) {
    suspend operator fun invoke() {
        val remote = viewModel.fetchRemoteJson("pull")
        viewModel.applyRemoteState(remote = remote)
        viewModel.persistPendingSnapshot()
        viewModel.refreshAiStatus()
    }
}
