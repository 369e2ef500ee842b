package app.expense3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

// auth forms
/** A one-line text field of the sign-in panel; [numeric] asks for the phone keypad (the phone number). */
@Composable
fun showTextField(label: String, value: String, onChange: (String) -> Unit, numeric: Boolean) =
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = if (numeric) KeyboardType.Phone else KeyboardType.Text),
    )
