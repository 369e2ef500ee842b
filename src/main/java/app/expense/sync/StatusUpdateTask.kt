package app.expense.sync

import androidx.room.withTransaction
import org.json.JSONObject

internal suspend fun ClaimViewModel.statusUpdateTask(state: AppUiState, userId: String, applicationId: String, version: Long?, payload: JSONObject, action: String, kind: String, timestamp: Long) {
    // Tenant and operator come from the passed state; the payload is stored as JSON text.
    expenseRepository.database.withTransaction {
        startFlowAction(
            expenseRepository,
            currentTenantId(state), currentOperator(state),
            userId, applicationId, kind, timestamp, version, action,
            payload.toString()
        )
    }
}
