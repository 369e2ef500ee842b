package app.expense.ui

/** The main UI file's second holder of shared pieces, under the name the compiled callers use. */
object ResultUnwrapper {
    /** Read by the state toggles (ResetStateAction kind 26) before they write. */
    const val toggleFlag = 0

    /** A settings row with a switch, as its restart (SettingsPanelLambda) calls it. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun settingsPanel(title: String, subtitle: String, enabled: Boolean, onAction: (Boolean) -> Unit, modifier: androidx.compose.ui.Modifier?, selected: Boolean) =
        SettingsPanel(title, subtitle, enabled, onAction, modifier, selected)
}
