/*
 * Saves an expense draft locally and then signals completion on the main thread. It resolves the
 * tenant and owner from the UI state and calls startDraftFlow inside one Room transaction, with
 * the payload serialized to a string.
 */
package app.expense.sync

import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ExpenseSaveJob(private val repository: AssistantViewModel, private val uiState: AppState, private val expenseId: String, private val claimId: String?, private val amountCents: Long?, private val payload: JSONObject, private val memo: String, private val lockTime: Long, private val onDone: () -> Unit) {
    suspend fun run() {        val tenantId = repository.scopeKey(uiState)
        val ownerId = repository.userIdOf(uiState)
        repository.expenseRepository.database.withTransaction {
            repository.expenseRepository.startDraftFlow(tenantId, ownerId, expenseId, claimId, memo, lockTime, amountCents, null, payload.toString())
        }
        // onDone runs only after the transaction commits; if the transaction throws, it is never
        // called.
        withContext(Dispatchers.Main.immediate) {
            onDone()
        }
    }
}
