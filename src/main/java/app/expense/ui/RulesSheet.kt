/*
 * Draws the rule review sheet. The LazyItemScope overload picks a title and wraps the body in a
 * Panel, and a mode-0 copy draws that body through the ColumnScope overload. The body shows the
 * original rule above a divider when one is being edited, then every pending rule, a publish
 * button and a back button. With any other mode, the ColumnScope overload draws nothing.
 */
package app.expense.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.StateAction
import app.expense3.BusinessRuleCard

internal class RulesSheet(
    private val appState: AppUiState,
    private val editable: Boolean,
    private val viewModel: AssistantViewModel,
    private val dirtyState: MutableState<Boolean>,
    private val mode: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) { // mode 0
        when (mode) {
            0 -> {
                val original = appState.editingRule
                if (original != null) {
                    Text("原规则")
                    BusinessRuleCard(original)
                    HorizontalDivider()
                    Text("调整后")
                }
                appState.pendingRules.forEach { rule ->
                    BusinessRuleCard(rule)
                }
                // remember without keys keeps the first StateAction, so a different dirtyState
                // passed in later is not picked up.
                val publish = remember { StateAction(dirtyState, 19) }
                // Publishing is enabled only when editable is true and appState is not busy.
                Button(
                    onClick = publish,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = editable && !appState.isBusy,
                ) {
                    RuleContent(appState, 3)(this, currentComposer, 0)
                }
                TextButton(onClick = viewModel::dismissRules) {
                    Text("返回")
                }
            }
        }
    }

    @Composable
    operator fun invoke(scope: LazyItemScope) { // mode 1
        // For example, 3 pending rules with no rule being edited give a title ending in "· 3 条";
        // editing an existing rule gives the fixed change-review title instead.
        val title = if (appState.editingRule == null) {
            "核对后发布 · ${appState.pendingRules.size} 条"
        } else {
            "核对规则变更"
        }
        Panel(title) {
            RulesSheet(appState, editable, viewModel, dirtyState, 0).invoke(this)
        }
    }
}
