/*
 * Flips a business rule between enabled and disabled using optimistic locking. It re-reads the
 * rule by id and compares its version with the caller's snapshot. It then writes the flipped flag
 * with the version plus one and adds an audit entry. From the snapshot, only the id and version
 * are used, and the new enabled value always comes from the stored row.
 */
package app.expense

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal

class ToggleRuleAction(
    private val repository: ExpenseRepository,
    private val operator: String,
    private val ruleSnapshot: BusinessRuleEntity
) : RepositoryAction {
    override suspend fun invoke(): ActionResult {
        val dao = repository.dao
        repository.checkIdempotency(operator, "rules.toggle", ruleSnapshot.id)?.let { return it }
        val query = RoomSQLiteQuery.acquire("SELECT * FROM business_rules WHERE id = ?", 1)
        query.bindString(1, ruleSnapshot.id)
        val signal = createCancellationSignal()
        // A rule with no row for the id ends at rule.missing before any write.
        val rule = CoroutinesRoom.execute(dao.db, false, signal, DaoQueryCallable(dao, query, 16)) as BusinessRuleEntity?
            ?: return repository.failureResult("rule.missing", "规则不存在")
        if (rule.version != ruleSnapshot.version) return repository.failureResult("version.conflict", "规则已变化，请刷新")
        CoroutinesRoom.execute(dao.db, true, RuleWriteCallable(dao, rule.copy(enabled = !rule.enabled, version = rule.version + 1), 1))
        // The message is built from the pre-toggle row, so a rule that was enabled is logged as
        // disabled (停用).
        repository.insertRecord(operator, "business_rules", rule.id, "rules.toggle", if (rule.enabled) "停用规则：${rule.name}" else "启用规则：${rule.name}")
        return Success(rule.id, "规则状态已更新")
    }
}

suspend fun toggleRuleAction(repository: ExpenseRepository, operator: String, ruleSnapshot: BusinessRuleEntity): ActionResult =
    ToggleRuleAction(repository, operator, ruleSnapshot).invoke()
