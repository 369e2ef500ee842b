package app.expense

import androidx.room.withTransaction
import app.expense2.ExpenseTypes

// The workflows under the names and forms the view model's local jobs (app.expense.sync) call them by.

/** A workflow's result, under the name the jobs that apply it give it. */
typealias OperationResult = ActionResult

/** A claim draft made from expenses ([ClaimCreateJob]) under a fresh operation id, in one transaction. */
suspend fun ExpenseRepository.saveBatch(invoices: List<String>, title: String, applicationId: String?, purpose: String, approver: String): ActionResult =
    database.withTransaction { ClaimCreateJob(this, newUuid(), invoices, title, approver, applicationId, purpose).run() }

/** An edited claim draft and its expenses ([updateClaim]), under [operationId]. */
suspend fun ExpenseRepository.saveClaim(operationId: String, batch: ClaimEntity, items: List<String>): ActionResult =
    updateClaim(this, operationId, batch, items)

/** The edit of a business rule ([RuleMutationJob]) under a fresh operation id, in one transaction. */
suspend fun ExpenseRepository.runInTransaction(rule: BusinessRuleEntity): ActionResult =
    database.withTransaction { RuleMutationJob(this, newUuid(), rule, false).run() }

/** The deletion of a business rule when [queueAttempt] is set, else its edit ([RuleMutationJob]), in one transaction. */
suspend fun ExpenseRepository.saveWinningOutboxRecord(request: BusinessRuleEntity, queueAttempt: Boolean): ActionResult =
    database.withTransaction { RuleMutationJob(this, newUuid(), request, queueAttempt).run() }

/**
 * Saves an edited expense at the version the caller saw, once per [operationId]: it must still exist, sit on no
 * submitted claim and pass its type's checks; status and creation time stay as stored, the version goes up by one.
 */
suspend fun ExpenseRepository.requestFreshSaveAtomically(operationId: String, batch: ExpenseEntity): ActionResult {
    checkIdempotency(operationId, "expense.update", batch.id)?.let { return it }
    val current = dao.getExpenseById(batch.id) ?: return failureResult("expense.missing", "费用不存在或已删除")
    if (current.version != batch.version) return failureResult("version.conflict", "费用已变化，请刷新后重试")
    if (!allItemsEditable(batch.id)) return failureResult("expense.locked", "费用不存在或已提交，请刷新后重试")
    val saved = batch.copy(status = current.status, createdAt = current.createdAt, version = current.version + 1)
    val issues = ExpenseTypes.validateExpense(saved)
    if (issues.isNotEmpty()) return RejectedResult(issues)
    dao.updateExpense(saved)
    insertRecord(operationId, "expense", batch.id, "expense.update", "修改费用·${saved.category}·${saved.merchant}")
    return SuccessResult(batch.id, "费用已保存")
}
