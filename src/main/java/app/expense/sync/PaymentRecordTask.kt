/*
 * Saves a claim through the repository using the claim's id and version plus the payload's comment
 * and paymentReference. Missing fields become empty strings.
 */
package app.expense.sync

import app.expense.ClaimEntity
import org.json.JSONObject
import app.expense.saveClaim

internal suspend fun ClaimViewModel.paymentRecordTask(application: ClaimEntity, applicationId: String, payload: JSONObject) = expenseRepository.saveClaim(application.claimId, applicationId, payload.optString("comment"), application.version, payload.optString("paymentReference"))
