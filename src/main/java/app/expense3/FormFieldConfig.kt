package app.expense3

import app.expense.sync.AppUiState
import app.expense2.ConfigField

/** The enterprise configuration's field settings as the expense editor's pieces read them. */
object FormFieldConfig {
    /** The configured label of the field [key] ([fallback] when none). */
    fun fieldLabel(state: AppUiState, scope: String, key: String, fallback: String, typeId: String): String = getTypeLabel(state, scope, key, fallback, typeId)

    /** Whether the field [key] is shown (it is unless the configuration disables it). */
    fun isFieldVisible(state: AppUiState, scope: String, key: String, typeId: String): Boolean = isTypeEnabled(state, scope, key, typeId)

    /** The configured fields of the type [typeId] beyond the built-in (locked) ones, enabled ones only. */
    fun dynamicFields(state: AppUiState, scope: String, typeId: String): List<ConfigField> = getTypeOptions(state, scope, typeId).filter { it.enabled && !it.locked }
}

/** Dynamic forms: the enterprise space's configured fields take the place of the built-in ones. */
val AppUiState.dynamicFormsEnabled: Boolean get() = cloudActive
