package app.expense.sync

import kotlinx.coroutines.CoroutineScope

class LoadCoroutine(
    private val viewModel: AssistantViewModel,
) {
    /**
     * The scope parameter is accepted but never read.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(scope: CoroutineScope) {
        // Failures are swallowed; the result is not used.
        runCatching { this.viewModel.syncEnterpriseData() }
    }
}
