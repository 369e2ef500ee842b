/*
 * Runs an application transition inside one Room transaction with a fresh UUID, using the report's
 * id and version. A missing comment in the payload becomes an empty string through optString.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.ApplicationEntity
import app.expense.ExpenseRepository
import org.json.JSONObject
import app.expense.applicationTransitionAction

internal suspend fun ClaimViewModel.applicationSaveTask(report: ApplicationEntity, userId: String, payload: JSONObject) = expenseRepository.database.withTransaction {
    applicationTransitionAction(userId, expenseRepository, ExpenseRepository.newUuid(), report.applicationId, report.version, payload.optString("comment"))
}
