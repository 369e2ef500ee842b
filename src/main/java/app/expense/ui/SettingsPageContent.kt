/*
 * Hosts the settings screen as a padded LazyColumn whose rows come from a SettingsListContent
 * built from the screen state, both view models and many text-field state holders. The class
 * itself is the composable ColumnScope lambda, so callers can pass it where a column body is
 * expected; the scope argument is not read. The list content object is cached with remember and is
 * rebuilt only when one of its keys changes.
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
import app.expense.sync.AppUiState
import app.expense.sync.ClaimViewModel

class SettingsPageContent(
    private val state: AppUiState,
    private val viewModel: ClaimViewModel,
    private val authViewModel: AuthViewModel,
    private val draftState: MutableState<String>,
    private val uiState: MutableState<String>,
    private val textState: MutableState<String>,
    private val fieldOneState: MutableState<String>,
    private val fieldTwoState: MutableState<String>,
    private val fieldThreeState: MutableState<String>,
    private val fieldFiveState: MutableState<String>,
    private val fieldSixState: MutableState<String>,
    private val fieldSevenState: MutableState<String>,
    private val fieldEightState: MutableState<String>,
    private val fieldNineState: MutableState<String>,
    private val fieldTenState: MutableState<String>,
    private val fieldElevenState: MutableState<String>,
    private val fieldTwelveState: MutableState<String>,
    private val fieldThirteenState: MutableState<String>,
    private val fieldFourteenState: MutableState<String>,
    private val fieldFifteenState: MutableState<String>,
    private val fieldSixteenState: MutableState<String>,
    private val fieldSeventeenState: MutableState<String>,
    private val fieldEighteenState: MutableState<String>,
    private val fieldNineteenState: MutableState<String>
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        LazyColumn(
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            // Only the first group of states is used as a key for rebuilding the list content.
            content = remember(
                draftState, state, viewModel, authViewModel, uiState, textState,
                fieldOneState, fieldTwoState, fieldThreeState, fieldFiveState, fieldSixState
            ) {
                // Arguments are positional, so their order must follow SettingsListContent's
                // parameter list rather than this constructor's; for example, fieldSevenState
                // through fieldTwelveState come before uiState here.
                SettingsListContent(
                    state,
                    viewModel,
                    authViewModel,
                    draftState,
                    fieldSevenState,
                    fieldEightState,
                    fieldNineState,
                    fieldTenState,
                    fieldElevenState,
                    fieldTwelveState,
                    uiState,
                    fieldThirteenState,
                    fieldFourteenState,
                    fieldFifteenState,
                    fieldSixteenState,
                    textState,
                    fieldOneState,
                    fieldTwoState,
                    fieldThreeState,
                    fieldFiveState,
                    fieldSixState,
                    fieldSeventeenState,
                    fieldEighteenState,
                    fieldNineteenState
                )
            }
        )
    }
}
