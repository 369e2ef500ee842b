/*
 * Starts an edit session for a draft. statusUpdateTask reads the tenant and operator from UI
 * state. It then calls startFlowAction inside a Room transaction, which builds a StartFlowAction
 * and executes it.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.ExpenseRepository
import app.expense.StartFlowAction
import org.json.JSONObject

internal suspend fun ClaimViewModel.statusUpdateTask(state: AppUiState, userId: String, applicationId: String?, version: Long?, payload: JSONObject, action: String?, kind: String, timestamp: Long) {
    expenseRepository.database.withTransaction {
        // Arguments map by position: userId becomes objectType, applicationId becomes targetId,
        // and kind becomes writerToken. The timestamp becomes localRevision, version becomes
        // baseVersion, action becomes parentSessionId, and the payload JSON text becomes
        // valuesJson.
        startFlowAction(
            expenseRepository,
            currentTenantId(state), currentOperator(state),
            userId, applicationId, kind, timestamp, version, action,
            payload.toString()
        )
    }
}

/** The edit-session start of [StartFlowAction], as the draft saves call it. */
internal suspend fun startFlowAction(
    repository: ExpenseRepository, spaceId: String, actorId: String, objectType: String, targetId: String?, writerToken: String,
    localRevision: Long, baseVersion: Long?, parentSessionId: String?, valuesJson: String,
) = StartFlowAction(repository, spaceId, actorId, objectType, targetId, writerToken, localRevision, baseVersion, parentSessionId, valuesJson).execute()
