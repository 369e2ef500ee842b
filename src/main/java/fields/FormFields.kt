package fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.expense.sync.AppUiState
import app.expense.ui.compose
import app.expense3.getTypeLabel
import app.expense3.getTypeOptions
import app.expense3.isTypeEnabled

/** The editors' configured text fields, as the compiled-form panels (EditorSectionLambda) call them with their composer. */
object FormFields {
    /**
     * The field [key] of [form]'s configuration: hidden when the enterprise disabled it, labelled as configured
     * ([fallback] otherwise, " *" when required), with [error] under it. [lines] above 1 makes a taller field.
     */
    fun FormTextField(
        state: AppUiState, form: String, key: String, fallback: String, value: String, onChange: (String) -> Unit, error: String?,
        readOnly: Boolean, lines: Int, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = composer.compose {
        if (isTypeEnabled(state, form, key, "")) {
            val required = getTypeOptions(state, form, "").firstOrNull { it.key == key }?.required == true
            OutlinedTextField(
                value, onChange, Modifier.fillMaxWidth(), readOnly = readOnly,
                label = { Text(getTypeLabel(state, form, key, fallback, "") + if (required) " *" else "") },
                isError = error != null, supportingText = error?.let { { Text(it) } }, minLines = lines.coerceAtLeast(1),
            )
        }
    }
}
