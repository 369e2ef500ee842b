/*
 * Saves the pending rule proposals from the host's state, either updating the single rule being
 * edited or saving the whole batch. The outcome goes to the host's applyResult, and the proposal
 * is cleared only after a success.
 */
package app.expense.sync

import app.expense.ActionResult
import app.expense.SuccessResult
import app.json.JsonMapper
import org.json.JSONArray
import org.json.JSONObject

internal class RuleSaver(private val host: AssistantViewModel, @Suppress("UNUSED_PARAMETER") completion: Any? = null) : suspend () -> Unit {
    override suspend fun invoke() {
        save()
    }

    suspend fun save() = with(host) {
        val current = stateHolder.value
        val backup = current.pendingRules
        val operationId = if (current.editingRule != null) {
            // An edit must carry exactly one pending rule; otherwise require throws before any
            // operation is started.
            require(backup.size == 1) { "规则提案不完整" }
            runOperation("updateRule", JsonMapper.rule(backup.single())) { fetchFirstItem(backup) }
        } else {
            runOperation("saveRules", JSONObject().put("rules", JSONArray(backup.map { JsonMapper.rule(it) }))) { PersistItemsLambda(this, backup).invoke() as ActionResult }
        }
        applyResult(operationId, null)
        // A failed result leaves editingRule and pendingRules untouched, so the same proposal can
        // be saved again.
        if (operationId is SuccessResult) {
            stateHolder.value = stateHolder.value.copy(editingRule = null, pendingRules = emptyList())
        }
    }
}
