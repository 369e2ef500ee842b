/*
 * Updates or deletes a stored business rule under optimistic versioning. run() returns any earlier
 * result for this rule and operation, then loads the stored rule and refuses if its version
 * differs from the caller's copy. An update must pass ExpenseRules.validateRule and must not
 * duplicate another enabled rule; a delete skips both checks. Both paths end by writing a record
 * that quotes the old condition, plus the new one for an update.
 */
package app.expense

import app.expense2.ExpenseRules

class RuleMutationJob(
    private val repository: ExpenseRepository,
    private val ownerId: String,
    private val rule: BusinessRule,
    private val deleteRule: Boolean,
) {
    suspend fun run(): ActionResult {
        val operation = if (deleteRule) "rule.delete" else "rule.update"
        repository.checkIdempotency(ownerId, operation, rule.id)?.let { return it }
        val current = repository.dao.getBusinessRuleById(rule.id)
            ?: return repository.failureResult("rule.missing", "规则不存在或已删除")
        // The caller must hold the stored version: if the stored rule is at 4 and the caller sends
        // 3, this returns a conflict.
        if (current.version != rule.version) {
            return repository.failureResult("version.conflict", "规则已变化，请刷新后重新确认")
        }
        if (deleteRule) {
            repository.dao.deleteBusinessRuleById(rule.id)
        } else {
            val validation = ExpenseRules.validateRule(rule)
            if (!validation.isEmpty()) return RejectedResult(validation)
            // Compares every field but name against enabled rules with a different id.
            val duplicate = repository.dao.getEnabledRules().any {
                it.id != rule.id && it.scope == rule.scope && it.field == rule.field &&
                    it.operator == rule.operator && it.value == rule.value &&
                    it.category == rule.category && it.severity == rule.severity
            }
            if (duplicate) return repository.failureResult("rule.duplicate", "相同规则已生效")
            // enabled and createdAt come from the stored row, so an update cannot change them, and
            // the version becomes stored + 1, e.g. 4 to 5.
            repository.dao.updateBusinessRule(
                rule.copy(
                    enabled = current.enabled,
                    version = current.version + 1,
                    createdAt = current.createdAt,
                ),
            )
        }
        // The record uses the name held before the change.
        repository.insertRecord(
            ownerId, "business_rules", rule.id, operation,
            "${if (deleteRule) "删除" else "调整"}规则：${current.name}" +
                "；原条件 ${current.field} ${current.operator} ${current.value}" +
                (if (deleteRule) "" else "；新条件 ${rule.field} ${rule.operator} ${rule.value}"),
        )
        return SuccessResult(
            rule.id,
            if (deleteRule) "规则已删除，历史审计保留" else "规则已更新，后续提交与审批按最新规则校验",
        )
    }
}
