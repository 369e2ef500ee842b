/*
 * Moves an expense application to a new status, where the action string is also the target status.
 * The steps run in order: idempotency check, load, optimistic version check, allowed-transition
 * check, comment requirement, then validation for SUBMITTED and APPROVED. Only after all of them
 * does it write the row with a bumped version inside a write transaction and add an audit record;
 * applicationTransitionAction just builds and runs the action.
 */
package app.expense

import androidx.room.CoroutinesRoom

class ApplicationTransitionAction(
    private val action: String,
    private val repository: ExpenseRepository,
    private val operator: String,
    private val applicationId: String,
    private val version: Long,
    private val comment: String
) : RepositoryAction {
    override suspend fun invoke(): ActionResult {
        val dao = repository.dao
        // A non-null idempotency result is returned unchanged, so a repeated request stops before
        // any read or write.
        repository.checkIdempotency(operator, "application.$action", applicationId)?.let { return it }
        val item = dao.getApplicationById(applicationId) ?: return repository.failureResult("application.missing", "申请不存在")
        if (item.version != version) return repository.failureResult("version.conflict", "申请已更新，请重新确认")
        // APPROVED, REJECTED, CANCELLED or any other status maps to an empty set, so every action
        // fails. For example, DRAFT with action APPROVED ends at state.invalid.
        val allowedStatus = when (item.status) {
            "DRAFT" -> setOf("SUBMITTED", "CANCELLED")
            "SUBMITTED" -> setOf("APPROVED", "RETURNED", "REJECTED", "DRAFT")
            "RETURNED" -> setOf("SUBMITTED", "CANCELLED")
            else -> emptySet()
        }
        if (action !in allowedStatus) return repository.failureResult("state.invalid", "当前申请状态不允许此操作")
        if (action in setOf("RETURNED", "REJECTED") && comment.isBlank()) return repository.failureResult("comment.required", "请填写退回或驳回原因")
        val issues = repository.validateApplication(item)
        // RETURNED, REJECTED, DRAFT and CANCELLED go ahead even when validation reports issues.
        if (action in setOf("SUBMITTED", "APPROVED") && issues.isNotEmpty()) return Rejected(issues)
        // A stored and supplied version of 3 is written back as 4, so a caller holding 3 now gets
        // version.conflict.
        val next = item.copy(status = action, version = item.version + 1)
        CoroutinesRoom.execute(dao.db, true, ApplicationWriteCallable(dao, next, 1))
        repository.insertRecord(operator, "application", applicationId, "application.$action", comment.ifBlank { "申请状态变更为 $action" })
        return Success(applicationId, "申请处理成功")
    }
}

suspend fun applicationTransitionAction(
    action: String,
    repository: ExpenseRepository,
    operator: String,
    applicationId: String,
    version: Long,
    comment: String,
): ActionResult = ApplicationTransitionAction(action, repository, operator, applicationId, version, comment).invoke()
