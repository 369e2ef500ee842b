/*
 * Saves the expense form as a draft after a half-second pause, unless the app is busy or a draft
 * is already marked saved.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.ExpenseEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense3.draftValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DraftSaveCoroutine(private val `$appState`: AppUiState, private val `$draftSaved`: MutableState<Boolean>, private val `$draftStore`: AssistantViewModel, private val `$entityId`: String, private val `$editingExpense`: ExpenseEntity?, private val `$sourceTag`: String, private val `$items`: List<*>, private val `$amount`: MutableState<String>, private val `$date`: MutableState<String>, private val `$category`: MutableState<String>, private val `$note`: MutableState<String>, private val `$merchant`: MutableState<String>, private val `$project`: MutableState<String>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p0: CoroutineScope) {
    // Both checks run before the delay, so a change to busy or draftSaved during the wait does not
    // stop the save.
    if (`$appState`.busy || `$draftSaved`.value) return
    // Debounce before persisting the draft.
    delay(500L)
    // If the coroutine is cancelled during the delay, delay throws and this call is never reached.
    // The version is the edited expense's version, or null when no expense is being edited.
    `$draftStore`.saveDraft("EXPENSE", `$entityId`,
        `$editingExpense`?.let {
          it.version
        }, draftValues(`$items`, `$amount`, `$date`, `$category`, `$note`, `$merchant`, `$project`), `$sourceTag`)
  }
}
