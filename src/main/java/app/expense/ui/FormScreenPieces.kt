package app.expense.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import app.expense.ApplicationEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense3.expenseJsonContent
import app.json.JsonMapper

// The pieces FormScreenLambda's modes build under the names it calls them by.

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
