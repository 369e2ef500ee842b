/*
 * Moves a claim from one approval status to another. The move passes through four guards in turn:
 * an idempotency key, an optional version check, a fixed transition table and input rules for each
 * action. Submits and approvals also run claim validation. When the action passes, the claim is
 * saved with its version raised, its expenses are freed on rejection or cancellation, and an
 * approval row and an operation record are then appended.
 */
package app.expense

import app.expense2.ValidationIssue
import java.util.Locale

/** 报销审批状态推进。 */
suspend fun claimAction(
    service: ExpenseRepository,
    tenantId: String,
    claimId: String,
    action: String,
    comment: String,
    expectedVersion: Long?,
    paymentReference: String,
): ActionResult {
    // The key depends only on the action, so "PAID" gives "claim.paid". A non-null result from
    // checkIdempotency ends the call before the claim is read.
    val key = "claim.${action.lowercase(Locale.ROOT)}"
    service.checkIdempotency(tenantId, key, claimId)?.let { return it }
    val claim = service.dao.getClaimById(claimId) ?: return ExpenseRepository.failureResult("claim.missing", "报销单不存在")
    // A null expectedVersion skips the stale-copy check. Otherwise any difference fails, such as
    // expected 3 against stored 4.
    if (expectedVersion != null && claim.version != expectedVersion) {
        return ExpenseRepository.failureResult("version.conflict", "单据已变化，请重新核对后确认")
    }
    // action must be an exact ClaimStatus name, and the match is case sensitive, so "paid" fails
    // here.
    val target = runCatching { ClaimStatus.valueOf(action) }.getOrNull()
        ?: return ExpenseRepository.failureResult("state.invalid", "不支持此操作")
    // REJECTED, PAID and CANCELLED accept no further move, while SUBMITTED may still go back to
    // DRAFT.
    val allowed = when (claim.status.let(ClaimStatus::valueOf)) {
        ClaimStatus.DRAFT -> target in setOf(ClaimStatus.SUBMITTED, ClaimStatus.CANCELLED)
        ClaimStatus.SUBMITTED -> target in setOf(ClaimStatus.APPROVED, ClaimStatus.REJECTED, ClaimStatus.RETURNED, ClaimStatus.DRAFT)
        ClaimStatus.APPROVED -> target == ClaimStatus.PAID
        ClaimStatus.RETURNED -> target in setOf(ClaimStatus.SUBMITTED, ClaimStatus.CANCELLED)
        ClaimStatus.REJECTED, ClaimStatus.PAID, ClaimStatus.CANCELLED -> false
    }
    if (!allowed) {
        return RejectedResult(listOf(ValidationIssue("state.invalid", "当前状态不允许执行此操作", true)))
    }
    if (action in setOf("REJECTED", "RETURNED") && comment.isBlank()) {
        return ExpenseRepository.failureResult("comment.required", "请填写处理原因，便于员工修改")
    }
    if (action == "PAID" && paymentReference.isBlank()) {
        return ExpenseRepository.failureResult("payment.reference", "请填写实际付款流水或凭证号")
    }
    // Only submit and approve run validation. Blocking issues reject the action, and non-blocking
    // ones are kept for the record message.
    val issues = if (action == "SUBMITTED" || action == "APPROVED") ExpenseRepository.validateClaim(service, claimId) else emptyList()
    if (issues.any { it.blocking }) return RejectedResult(issues)
    val status = ClaimStatus.valueOf(action)
    service.dao.updateClaimTransaction(
        claim.copy(
            status = status.name,
            version = claim.version + 1,
            submittedAt = if (status == ClaimStatus.SUBMITTED) System.currentTimeMillis() else claim.submittedAt,
            paymentReference = if (status == ClaimStatus.PAID) paymentReference.trim() else claim.paymentReference,
            paidAt = if (status == ClaimStatus.PAID) System.currentTimeMillis() else claim.paidAt,
        ),
    )
    // A rejected or cancelled claim gives each linked expense back as AVAILABLE with its version
    // raised. Items whose expense no longer exists are skipped.
    if (status == ClaimStatus.REJECTED || status == ClaimStatus.CANCELLED) {
        service.dao.getClaimItemsByClaim(claimId).forEach { item ->
            service.dao.getExpenseById(item.expenseId)?.let {
                service.dao.updateExpenseTransaction(it.copy(status = "AVAILABLE", version = it.version + 1))
            }
        }
    }
    // The actor role follows the new status: PAID is FINANCE, SUBMITTED, DRAFT and CANCELLED are
    // EMPLOYEE, and every other status is APPROVER.
    service.dao.insertApprovalTransaction(
        ApprovalEntity(System.currentTimeMillis(), ExpenseRepository.newUuid(), claimId, status.name, comment, if (status == ClaimStatus.PAID) "FINANCE" else if (status in setOf(ClaimStatus.SUBMITTED, ClaimStatus.DRAFT, ClaimStatus.CANCELLED)) "EMPLOYEE" else "APPROVER"),
    )
    // With a blank comment and one warning W, the message reads 处理报销单；规则提示：W. With no issues, no
    // prefix is added.
    service.insertRecord(
        tenantId,
        "claim",
        claimId,
        key,
        "${comment.ifBlank { "处理报销单" }}${issues.filterNot { it.blocking }.joinToString(prefix = if (issues.isEmpty()) "" else "；规则提示：") { it.message }}",
    )
    return SuccessResult(claimId, if (status == ClaimStatus.PAID) "已登记付款，报销流程完成" else "操作成功")
}

/** [claimAction] under a fresh operation id, as the view model calls it. */
suspend fun ExpenseRepository.saveClaim(
    claimId: String,
    action: String,
    comment: String,
    expectedVersion: Long?,
    paymentReference: String,
): ActionResult = claimAction(this, newUuid(), claimId, action, comment, expectedVersion, paymentReference)
