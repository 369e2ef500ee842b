/*
 * Validates one expense, either locally through a Room transaction or remotely through the
 * "preflight" cloud call, and stores the issues found in the shared state. A success message is
 * set only when no issues come back; otherwise the message is cleared.
 */
package app.expense.sync

import androidx.room.withTransaction
import app.expense.LoadExpense
import app.expense3.SessionStatus
import app.json.JsonMapper
import org.json.JSONObject

class PreflightCheck(
    private val repository: ClaimViewModel,
    private val expenseId: String,
) {
    suspend fun check() {
        val prev = repository.stateHolder.value
        SessionStatus.requireStatus(prev)
        // The mode is taken from the snapshot read before the check started.
        val issues = if (!prev.cloudActive) {
            val expenseRepository = repository.expenseRepository
            expenseRepository.database.withTransaction(LoadExpense(expenseRepository, expenseId))
        } else {
            val resp = repository.callCloud("preflight", JSONObject().put("id", expenseId))
            JsonMapper.parseList(resp, "issues", QrScanner(5))
        }
        // The state is read again, since it may have changed while the check was running
        repository.stateHolder.value = repository.stateHolder.value.copy(
            message = if (issues.isEmpty()) "当前校验通过，提交时将再次核验" else null,
            issues = issues.filterIsInstance<app.expense2.ValidationIssue>()
        )
    }
}
