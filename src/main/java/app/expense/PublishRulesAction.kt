/*
 * Publishes a batch of business rules only after an idempotency check, an emptiness check,
 * validation of each rule through ExpenseRules.validateRule and a check against the already
 * enabled rules. Each of these checks returns before any insert, so a rejected batch inserts no
 * rules. When all of them pass, every rule is inserted, and one audit record describing the whole
 * batch is written under the first rule's id.
 */
package app.expense

import app.expense2.ExpenseRules

class PublishRulesAction(
    private val repository: ExpenseRepository,
    private val businessId: String,
    private val rules: List<BusinessRule>,
) : RepositoryAction {
    override suspend fun invoke(): ActionResult = execute()

    suspend fun execute(): ActionResult {
        repository.checkIdempotency(businessId, "rules.publish", null)?.let { return it }
        if (rules.isEmpty()) return repository.failureResult("rules.empty", "没有可发布的规则")
        val issues = rules.flatMap(ExpenseRules::validateRule)
        if (issues.isNotEmpty()) return RejectedResult(issues)
        val dao = repository.dao
        val enabled = dao.getEnabledRules()
        // A rule counts as a duplicate only when all six compared fields equal those of an enabled
        // rule; ids are not compared, and rules within the same batch are not checked against each
        // other.
        rules.forEach { rule ->
            val duplicate = enabled.any { existing ->
                existing.scope == rule.scope &&
                    existing.field == rule.field &&
                    existing.operator == rule.operator &&
                    existing.value == rule.value &&
                    existing.category == rule.category &&
                    existing.severity == rule.severity
            }
            if (duplicate) {
                return repository.failureResult("rule.duplicate", "相同规则已经生效，请勿重复发布")
            }
        }
        rules.forEach { rule -> dao.insert(rule) }
        // first() cannot throw here because an empty list was already rejected above.
        val auditId = rules.first().id
        repository.insertRecord(
            businessId,
            "business_rules",
            auditId,
            "rules.publish",
            "发布 ${rules.size} 条规则：${rules.joinToString { "${it.scope}/${it.field}/${it.value}" }}",
        )
        return SuccessResult(auditId, "规则已生效，提交与审批将重新校验")
    }
}
