package app.expense.sync

import app.expense.ApprovalEntity
import app.expense.AuditLogEntity
import app.expense.ClaimEntity
import app.expense.ClaimItemEntity
import app.expense.ExpenseEntity

/**
 * The local rows the view state merges: expenses, claims, approvals, audit logs, claim items and edit sessions.
 */
data class SnapshotRows(
    val expenseRows: List<ExpenseEntity>,
    val categoryRows: List<ClaimEntity>,
    val approvalRows: List<ApprovalEntity>,
    val logRows: List<AuditLogEntity>,
    val itemRows: List<ClaimItemEntity>,
    val sessions: List<SessionRow>,
)
