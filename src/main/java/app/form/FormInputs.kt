package app.form

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.widget.SecretFieldOptions

/** A one-line text field of the AI settings forms (the base URL and the model name). */
@Composable
fun dropdownField(label: String, value: String, onChange: (String) -> Unit) =
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true)

/** A one-line text field with a placeholder and its masking and keyboard ([options]). */
@Composable
fun outlinedTextInput(label: String, value: String, onChange: (String) -> Unit, placeholder: String, options: SecretFieldOptions) =
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, placeholder = { Text(placeholder) }, singleLine = true,
        visualTransformation = options.visualTransformation, keyboardOptions = options.keyboardOptions,
    )
