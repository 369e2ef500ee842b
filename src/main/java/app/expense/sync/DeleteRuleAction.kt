/*
 * Runs a "deleteRule" transition with the rule's id and version, using FetchRules as the callback,
 * and applies the result.
 */
package app.expense.sync

import app.expense.BusinessRuleEntity
import org.json.JSONObject

internal suspend fun DeleteRuleAction(viewModel: AssistantViewModel, rule: BusinessRuleEntity) {
    viewModel.applyResult(viewModel.runTransition("deleteRule", JSONObject().put("id", rule.id).put("version", rule.version), { FetchRules(viewModel, rule) }
    ), null)
}
