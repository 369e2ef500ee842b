/*
 * Calls closeInvoice with the draft identity's fields inside a Room transaction, then runs the
 * block on the main dispatcher. The block therefore runs only after the transaction has finished
 * without throwing.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.closeInvoice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PersistAndNotify(viewModel: AssistantViewModel, identity: DraftIdentity, updatedAt: Long, block: () -> Unit) {
    viewModel.expenseRepository.database.withTransaction {
        viewModel.expenseRepository.closeInvoice(identity.spaceId, identity.actorId, identity.objectType, identity.targetId, updatedAt, identity.writerToken)
    }
    // With the immediate dispatcher, the block runs without re-dispatching when the caller is
    // already on the main thread.
    withContext(Dispatchers.Main.immediate) {
        block()
    }
}
