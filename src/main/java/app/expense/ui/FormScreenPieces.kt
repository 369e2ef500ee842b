package app.expense.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.expense.ApplicationEntity
import app.expense.BusinessRuleEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense3.expenseJsonContent
import app.json.JsonMapper

// The pieces FormScreenLambda's modes build under the names it calls them by.

/** The rule row's AI adjustment (mode 1): the request text is emptied and the rule becomes the one to adjust. */
class RuleStateAction(private val rule: BusinessRuleEntity, private val adjusting: MutableState<*>, private val request: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (request as MutableState<Any?>).value = ""
        (adjusting as MutableState<Any?>).value = rule
    }
}

/** The rule row's enable-or-disable (kind 0) and delete (kind 1): the rule waits in [target] for its confirmation. */
class RuleAction(private val rule: BusinessRuleEntity, private val target: MutableState<*>, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (target as MutableState<Any?>).value = rule
    }
}

/** The rule row's fixed button labels. */
object RuleButtonLabels {
    val primaryLabel: @Composable RowScope.() -> Unit = { Text("AI 调整") }
    val dangerLabel: @Composable RowScope.() -> Unit = { Text("删除") }
}

/** The enable-or-disable button's label for [rule]. */
@Composable
fun RuleButtonLabel(rule: BusinessRuleEntity) = Text(if (rule.enabled) "停用" else "启用")

/** The option picker's search field setter (TextStateSetter's plain text kinds). */
fun QueryStateSetter(state: MutableState<*>, index: Int): (Any?) -> Unit = TextStateSetter(state, index)

/**
 * The application form page (mode 2): its [title], the application's fields as a submitted payload shows them, and
 * the way into its editor ([go] with the editor's route).
 */
class ApplicationFormContent(
    private val state: AppUiState,
    @Suppress("UNUSED_PARAMETER") viewModel: AssistantViewModel,
    private val application: ApplicationEntity?,
    private val go: (Any?) -> Unit,
    private val title: String,
    @Suppress("UNUSED_PARAMETER") saving: MutableState<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { Text(title, style = MaterialTheme.typography.titleLarge) }
        application?.let { scope.item { expenseJsonContent(JsonMapper.application(it)) } }
        scope.item {
            OutlinedButton({ go(application?.let { "application_edit/" + it.applicationId } ?: "new_application") }, enabled = !state.busy) {
                Text(if (application == null) "填写申请" else "修改申请")
            }
        }
    }
}
