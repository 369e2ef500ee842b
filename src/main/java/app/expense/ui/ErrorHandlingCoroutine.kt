/*
 * Runs an AccountRequestTask on the IO dispatcher. Only while its requestId still equals the view
 * model's requestId does it write an error message or clear the busy flags.
 */
package app.expense.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

// Runs a request off the main thread; only the request that is still current may update the state.
class ErrorHandlingCoroutine(
    val requestId: Long,
    val viewModel: AccountViewModel,
    val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO, AccountRequestTask(requestId, viewModel, action))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still ends as cancelled instead of being
            // caught as a general Exception.
            throw e
        } catch (e: Exception) {
            // A failed request that has been replaced, for example id 5 after requestId moved on
            // to 6, writes nothing.
            if (requestId == viewModel.requestId) {
                val state = viewModel.state
                val current = state.value
                val message = e.message
                state.value = current.copy(
                    errorMessage = if (message != null) o4.h.E(300, message) else "操作未完成，请稍后重试"
                )
            }
        } finally {
            // Also runs after success and cancellation; the check keeps an older request from
            // clearing a newer request's busy state.
            if (requestId == viewModel.requestId) {
                val state = viewModel.state
                state.value = state.value.copy(busy = false, busyLabel = null)
            }
        }
    }
}
