package app.expense.components

import androidx.compose.runtime.Composer
import app.expense.sync.AppUiState
import app.expense.ui.compose
import app.expense3.FormFields
import app.expense3.buildTypeItems

// The editors' field pieces under the names EditorPanel calls them by, in compiled form.

/** The expense type to choose, one chip per type (the enterprise's enabled ones, else the built-in list). */
@Suppress("UNUSED_PARAMETER")
fun CategorySelector(
    state: AppUiState, scope: String, selected: String, onChange: (String) -> Unit, hint: String, required: Boolean,
    composer: Composer, changed: Int, defaults: Int,
) = composer.compose { FormFields.singleSelectChips(buildTypeItems(state), selected, onChange) }

/** A configured text field ([fields.FormFields.FormTextField]). */
fun CustomFieldInput(
    state: AppUiState, form: String, key: String, fallback: String, value: String, onChange: (String) -> Unit, error: String?,
    readOnly: Boolean, lines: Int, composer: Composer, changed: Int, defaults: Int,
) = fields.FormFields.FormTextField(state, form, key, fallback, value, onChange, error, readOnly, lines, composer, changed, defaults)

/** The display name of the expense type [id]. */
fun categoryLabel(state: AppUiState, id: String): String = app.state.categoryLabel(state, id)
