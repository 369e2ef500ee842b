package app.expense.sync

import app.expense.ApprovalEntity
import app.expense.AttachmentEntity
import app.expense.AuditLogEntity
import app.expense.ClaimItemEntity
import app.expense.ExpenseEntity
import org.json.JSONObject

/** The cloud snapshot's rows, read with the parsers the lambda group QrScanner holds. */
fun JSONObject.attachment(): AttachmentEntity = QrScanner(0)(this) as AttachmentEntity

fun JSONObject.approval(): ApprovalEntity = QrScanner(1)(this) as ApprovalEntity

fun JSONObject.auditLog(): AuditLogEntity = QrScanner(2)(this) as AuditLogEntity

/** A claim item of the snapshot; a non-positive requested amount falls back to the linked expense's amount. */
fun JSONObject.claimItem(expensesById: Map<String, ExpenseEntity>): ClaimItemEntity = ClaimItemEntity(
    claimId = getString("claimId"),
    expenseId = getString("expenseId"),
    requestedAmountCents = optLong("requestedAmountCents").takeIf { it > 0L } ?: expensesById[getString("expenseId")]?.amountCents ?: 0L,
    differenceReason = optString("differenceReason"), version = optLong("version", 1),
)
