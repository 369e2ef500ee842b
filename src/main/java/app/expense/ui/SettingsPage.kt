/*
 * Builds the settings page as a LazyColumn with 20dp padding all round and 16dp between items. Its
 * item content comes from RulesScreenContent, which is given the UI model, the adb_result flag,
 * the AssistantViewModel and a set of MutableState holders for text, selected rules, string sets
 * and booleans.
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
import app.expense.sync.AssistantViewModel

class SettingsPage(

    val model: AppUiState ,
    val adb_result: Boolean ,
    val loading_text: MutableState<String> ,
    val loading: AssistantViewModel,
    val assistantScope: MutableState<String> ,
    val db_text: MutableState<String> ,
    val import_mappings: MutableState<Boolean> ,
    val guide_index: MutableState<BusinessRuleEntity?> ,
    val title: MutableState<BusinessRuleEntity?> ,
    val subtitle: MutableState<BusinessRuleEntity?> ,
    val date_text: MutableState<Set<String>> ,
    val date_value: MutableState<Set<String>> ,
    val amount_text: MutableState<Boolean> ,

) {

    @Composable
    operator fun invoke(content: ColumnScope) {

        val paddedMod =
                PaddingValues(20.dp)

        val spacedArrangement = Arrangement.spacedBy(16.dp)

        // Only the first six inputs are remember keys. Passing a new holder object for
        // import_mappings, guide_index, title, subtitle, date_text, date_value or amount_text
        // therefore keeps the lambda that was built with the earlier holders.
        val bodyLambda =

                remember(
                        model ,
                        adb_result ,
                        loading_text ,
                        loading ,
                        assistantScope ,
                        db_text ,
                ) {
                    // Arguments follow RulesScreenContent's order, not the constructor's:
                    // import_mappings goes before assistantScope, and db_text comes after the
                    // three rule holders.
                    RulesScreenContent(
                            model ,
                            adb_result ,
                            loading_text ,
                            loading ,
                            import_mappings ,
                            assistantScope ,
                            guide_index ,
                            title ,
                            subtitle ,
                            db_text ,
                            date_text ,
                            date_value ,
                            amount_text ,
                    )
                }

        LazyColumn(

                contentPadding = paddedMod ,

                verticalArrangement = spacedArrangement ,

                content = bodyLambda
        )
    }
}
