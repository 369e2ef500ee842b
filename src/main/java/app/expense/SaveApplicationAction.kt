/*
 * Saves a pre-trip application as an insert or an update, in this order: idempotency check, lock
 * check, validation, persist and audit record.
 */
package app.expense

class SaveApplicationAction(
    private val repository: ExpenseRepository,
    private val tenantId: String,
    private val application: ApplicationEntity,
) {
    suspend fun execute(): ActionResult {
        val applicationId = application.applicationId
        val dao = repository.dao
        repository.checkIdempotency(tenantId, "application.save", applicationId)?.let { return it }
        val existing = dao.getApplicationById(applicationId)
        // An existing application is accepted only when the caller's version equals the stored one
        // and the stored status is DRAFT or RETURNED; new ids skip this check.
        if (existing != null && (
                existing.version != application.version || existing.status !in listOf(
                    "DRAFT",
                    "RETURNED",
                )
            )
        ) {
            return repository.failureResult("application.locked", "申请状态已变化，请刷新后重试")
        }
        val issues = repository.validateApplication(application)
        if (issues.isNotEmpty()) return RejectedResult(issues)
        // The caller's status is ignored: a new application gets DRAFT with version 1, and a
        // stored version 2 becomes 3.
        val saved = application.copy(status = existing?.status ?: "DRAFT", version = (existing?.version ?: 0L) + 1L)
        if (existing == null) dao.insertApplication(saved) else dao.updateApplication(saved)
        repository.insertRecord(
            tenantId,
            "application",
            applicationId,
            "application.save",
            "保存事前申请和行程",
        )
        return SuccessResult(applicationId, "申请草稿已保存")
    }
}
