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

/** A claim item of the snapshot (ActionLambda kind 0); a non-positive requested amount falls back to the linked expense's amount. */
fun JSONObject.claimItem(expensesById: Map<String, ExpenseEntity>): ClaimItemEntity = ActionLambda(0, expensesById)(this) as ClaimItemEntity
