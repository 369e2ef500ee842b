package app.expense.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense3.SettingsScreens

/** The main UI file's second holder of shared pieces, under the name the compiled callers use: the assistant screen in compiled form and the markers the compiled files read. */
object ResultUnwrapper {
    /** Read by the state toggles (ResetStateAction kind 26) before they write. */
    const val toggleFlag = 0

    /** A settings row with a switch, as its restart (SettingsPanelLambda) calls it. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun settingsPanel(title: String, subtitle: String, enabled: Boolean, onAction: (Boolean) -> Unit, modifier: androidx.compose.ui.Modifier?, selected: Boolean) =
        SettingsPanel(title, subtitle, enabled, onAction, modifier, selected)

    /** Read by the compiled files to make sure this object is initialised. */
    const val NONE = 0
    const val initTrigger = 0

    /** The assistant page: its conversation, input and upload sheet, with [back] and [go] for navigation. */
    @JvmStatic
    fun assistantScreen(ui: AppUiState, viewModel: AssistantViewModel, back: () -> Any?, go: (Any?) -> Any?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        composer.compose { SettingsScreens.InvoiceUploadSection(ui, viewModel, { back() }, { go(it) }) }

    /** A value's text field: [value] shown, each edit handed to [onChange]. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ValueField(value: String, onChange: (String) -> Unit) =
        androidx.compose.material3.OutlinedTextField(value, onChange, androidx.compose.ui.Modifier.fillMaxWidth(), singleLine = true)

    /** A full-width button with [text] that runs [onClick] while [enabled]. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun ActionButton(text: String, enabled: Boolean, onClick: () -> Unit) =
        androidx.compose.material3.Button(onClick, androidx.compose.ui.Modifier.fillMaxWidth(), enabled = enabled) { androidx.compose.material3.Text(text) }
}
