package app.widget

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/** How a secret field shows and takes its input. */
class SecretFieldOptions(val visualTransformation: VisualTransformation, val keyboardOptions: KeyboardOptions)

/** A key or password: masked as typed, on the password keyboard. */
fun secretFieldOptions() = SecretFieldOptions(PasswordVisualTransformation(), KeyboardOptions(keyboardType = KeyboardType.Password))
