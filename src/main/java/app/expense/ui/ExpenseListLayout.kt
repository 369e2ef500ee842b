/*
 * Fills a lazy list with exactly three items: a header, then either the camera section or a
 * placeholder, then a footer that gets the view model.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.expense.sync.AiServiceStatus
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel

class ExpenseListLayout(
    private val model: AppUiState,
    private val header: AiServiceStatus,
    private val controller: AssistantViewModel,
    private val amountState: MutableState<String?>,
    private val nameState: MutableState<String?>,
    private val flagState: MutableState<Boolean>,
    private val toggleState: MutableState<Boolean>,
    private val showCamera: Boolean,
    private val hasItems: Boolean,
    private val readOnly: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val status = header
        scope.item { ExpenseListHeader(hasItems, model, readOnly, status) }
        val vm = controller
        // showCamera picks the middle item; the camera section receives all four states and
        // readOnly, the placeholder only readOnly.
        if (showCamera) {
            scope.item { ExpenseListCameraSection(amountState, nameState, readOnly, vm, flagState, toggleState) }
        } else {
            scope.item { ExpenseListPlaceholder(readOnly) }
        }
        scope.item { ExpenseListFooter(vm) }
    }
}
