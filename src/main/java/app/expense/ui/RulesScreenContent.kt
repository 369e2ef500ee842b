/*
 * Builds the rules screen's LazyColumn in a fixed order: an optional cloud block, then the rule
 * editor or a notice, pending changes, the basic checks, the rule list, the approval path and
 * recent rule history. The constructor's states are only passed through to the child items, and
 * nothing here reads them.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.expense.AuditLogEntity
import app.expense.BusinessRuleEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel

class RulesScreenContent(
    private val state: AppUiState,
    private val showRuleEditor: Boolean,
    private val ruleInput: MutableState<String>,
    private val viewModel: AssistantViewModel,
    private val ruleChangeFlag: MutableState<Boolean>,
    private val ruleDraft: MutableState<String>,
    private val ruleAction: MutableState<BusinessRuleEntity?>,
    private val ruleSelected: MutableState<BusinessRuleEntity?>,
    private val ruleName: MutableState<BusinessRuleEntity?>,
    private val ruleTitle: MutableState<String>,
    private val ruleNote: MutableState<Set<String>>,
    private val ruleOwner: MutableState<Set<String>>,
    private val ruleStatus: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyList: LazyListScope) {
        if (state.cloudActive) {
            // RuleContent's kind picks its section (2, 6 and 4 here), and the cast lets it serve
            // as the item's content lambda.
            lazyList.item(content = RuleContent(state, 2) as @Composable LazyItemScope.() -> Unit)
        }
        if (showRuleEditor) {
            lazyList.item {
                RuleEditorContent(ruleInput, state, viewModel, 1)(this)
            }
        } else {
            lazyList.item { AppOutput("规则修改由超级管理员在企业空间发起。") }
        }
        if (state.pendingRules.isNotEmpty()) {
            lazyList.item {
                PendingRuleChangesContent(state, showRuleEditor, viewModel, ruleChangeFlag)
            }
        }
        // The basic checks every expense goes through, before the rules written in words.
        lazyList.item(content = RuleContent(state, 6) as @Composable LazyItemScope.() -> Unit)
        lazyList.item { ListCaption("规则清单") }
        lazyList.item(content = RuleContent(state, 4) as @Composable LazyItemScope.() -> Unit)
        val rules = state.rules
        // An empty rule list gets a caption, and items() over the empty list then adds nothing.
        if (rules.isEmpty()) {
            lazyList.item { AppCaption("暂无业务规则") }
        }
        val sorted = rules.sortedBy { it.code }
        // Rules are sorted and keyed by code, so codes must be unique or the lazy list rejects the
        // duplicate keys.
        lazyList.items(sorted, key = { it.code }) { rule ->
            RuleListRow(rule, showRuleEditor, ruleDraft, state, ruleAction, ruleSelected, ruleName)
        }
        lazyList.item { ListCaption("我的审批路径") }
        lazyList.item { ApprovalPolicyContent(1, state, ruleTitle, ruleNote as MutableState<String>, ruleOwner as MutableState<String>, ruleStatus as MutableState<String>)() }
        lazyList.item { ListCaption("规则变更历史") }
        // 只取业务规则相关的审计记录
        val ruleLog = ArrayList<AuditLogEntity>()
        val auditLogs = state.auditLogs
        for (i in auditLogs) {
            if (i.objectType == "business_rules") {
                ruleLog.add(i)
            }
        }
        // Keeps the first 20 matching entries in stored order, then reverses them; with 30
        // matches, entries 0 to 19 show as 19 down to 0.
        val recent = ruleLog.take(20).reversed()
        if (recent.isNotEmpty()) {
            lazyList.item { RuleChangesContent(recent, 1)(this) }
        }
    }
}
