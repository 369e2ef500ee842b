/*
 * Runs AssistantViewModel.reapplyMessageAction for the captured id and reason when invoked as a
 * suspend function. The CoroutineScope argument is not used.
 */
package app.expense.sync

import kotlinx.coroutines.CoroutineScope

class RecordCallLambda(
    val `$repository`: AssistantViewModel,
    val `$id`: String,
    val `$reason`: String,
) {
    suspend operator fun invoke(it: CoroutineScope) {
        // Failures are swallowed.
        runCatching {
            `$repository`.reapplyMessageAction(
                `$id`,
                `$reason`
            )
        }
    }
}
