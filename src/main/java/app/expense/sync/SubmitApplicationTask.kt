/*
 * Serialises the application to JSON and sends it to the cloud as saveApplication, passing the
 * local save as a block. It then applies the result and continues to submission.
 */
package app.expense.sync

import app.expense.ApplicationEntity
import app.expense.SuccessResult
import app.json.JsonMapper

internal suspend fun ClaimViewModel.submitApplicationTask(application: ApplicationEntity, request: SubmitRequest) {
    val payload = JsonMapper.application(application)
    val result = invokeCloud("saveApplication", payload) { saveApplicationTask(application) }
    applyResult(result, "application")
    // Submission runs only when the result is a SuccessResult. Any other result stops after
    // applyResult.
    if (result is SuccessResult) submitApplication(request)
}
