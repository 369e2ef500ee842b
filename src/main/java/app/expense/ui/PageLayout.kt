/*
 * Builds the rule list page as a LazyColumn padded 20dp at the sides, 2dp on top and 28dp at the
 * bottom, with 14dp between items. Its item content comes from RuleListContent, built from the
 * selection, editing and draft state, the UI model, the rules and the two draft callbacks.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.expense.BusinessRuleEntity
import app.expense.sync.AppUiState

class PageLayout(
    val selectedRuleId: MutableState<String?>,
    val editingRuleId: Long,
    val draftMatchPattern: ArrayList<Any?>,
    val model: AppUiState,
    val rules: List<BusinessRuleEntity?>,
    val createDraft: (Any?, Any?) -> Unit,
    val updateDraft: (Any?) -> Unit
) {

    @Composable
    operator fun invoke(content: ColumnScope) {

        val paddedMod =
                PaddingValues(start = 20.dp, top = 2.dp, end = 20.dp, bottom = 28.dp)

        val spacedArrangement = Arrangement.spacedBy(14.dp)

        // Keyed on every input, the content lambda is rebuilt only when one of them is replaced by
        // an unequal value; changing draftMatchPattern in place keeps the same object, so that
        // alone does not rebuild it.
        val bodyLambda =
            remember(
                selectedRuleId,
                editingRuleId,
                draftMatchPattern,
                model,
                rules,
                createDraft,
                updateDraft,
            ) {
                RuleListContent(
                    editingRuleId,

                    model,

                    updateDraft,

                    createDraft,

                    draftMatchPattern,

                    rules,

                    selectedRuleId,
                )
            }

        LazyColumn(

                contentPadding = paddedMod,

                verticalArrangement = spacedArrangement,

                content = bodyLambda,
        )
    }
}
