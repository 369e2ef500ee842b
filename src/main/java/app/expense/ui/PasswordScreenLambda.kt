/*
 * Draws three Compose layouts from five shared mutable states: a change-password form, the same
 * form wrapped in a titled panel, and a trip dialog with two city fields, two date-time fields and
 * an error notice. The mode fixes what each state holds. In the trip layout the states carry
 * departure, arrival, start, end and the error text, so formState must hold a String there instead
 * of a PasswordFormState. Mode 1 builds a fresh mode-0 instance and renders it inside the panel's
 * scope.
 */
package app.expense.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.expense.style.Tone
import app.expense.sync.StateAction
import app.expense3.DateTimeField
import app.expense.components.NoticeCard
import app.expense.ui.FieldCallback

class PasswordScreenLambda(
    private val currentPassword: MutableState<*>,
    private val newPassword: MutableState<*>,
    private val confirmPassword: MutableState<*>,
    private val formState: MutableState<*>,
    private val submitRequest: MutableState<*>,
    private val mode: Int,
) {
    @Composable
    fun invoke(scope: Any?) {
        when (mode) {
            0 -> {
                Text(
                    text = "修改后当前设备会立即退出，需要使用新密码重新登录。",
                    style = MaterialTheme.typography.bodySmall,
                )
                val currentValue = currentPassword.value as String
                // These setters are remembered without keys, so each stays bound to the state
                // object present on first composition.
                val onChange = remember { TextStateSetter(currentPassword, 16) }
                PasswordField("当前密码", currentValue, onChange)
                val newValue = newPassword.value as String
                val onNewPasswordChange = remember { TextStateSetter(newPassword, 17) }
                PasswordField("新密码（至少 8 位）", newValue, onNewPasswordChange)
                val confirmValue = confirmPassword.value as String
                val onConfirmChange = remember { TextStateSetter(confirmPassword, 18) }
                PasswordField("再次输入新密码", confirmValue, onConfirmChange)
                // Submit stays disabled while a submission is running or while any of the three
                // fields is empty. Because the values are read straight from the states here,
                // typing in any field recomposes this block and re-evaluates the flag.
                val enabled = !(formState.value as PasswordFormState).submitting &&
                    (currentPassword.value as String).isNotEmpty() &&
                    (newPassword.value as String).isNotEmpty() &&
                    (confirmPassword.value as String).isNotEmpty()
                val onClick = remember { StateAction(submitRequest, 29) }
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled,
                    content = PasswordButtonLabels.submitLabel,
                )
            }
            // A new mode-0 instance is allocated each time the panel content composes; it holds
            // only the passed-in states, so nothing is lost by recreating it.
            1 -> Panel("修改登录密码") {
                PasswordScreenLambda(currentPassword, newPassword, confirmPassword, formState, submitRequest, 0)
                    .invoke(this)
            }
            else -> {
                // Trip dialog: cities, times and an optional error message
                val departure = currentPassword.value as String
                // Unlike the password setters, these are keyed on their state, so a replaced state
                // object gets a new setter.
                val onDepartureChange = remember(currentPassword) { FieldStateSetter(currentPassword, 17) }
                FieldCallback("出发城市", departure, onDepartureChange, icon = X2.t_2.a())
                val arrival = newPassword.value as String
                val onArrivalChange = remember(newPassword) { FieldStateSetter(newPassword, 18) }
                FieldCallback("到达城市", arrival, onArrivalChange, icon = Icons.Outlined.Place)
                val start = confirmPassword.value as String
                val onStartChange = remember(confirmPassword) { FieldStateSetter(confirmPassword, 19) }
                DateTimeField("开始时间", start, true, onStartChange)
                val end = formState.value as String
                val onEndChange = remember(formState) { FieldStateSetter(formState, 20) }
                DateTimeField("结束时间", end, true, onEndChange)
                // The error card appears only when the error text holds something other than
                // whitespace.
                if (!(submitRequest.value as String).isBlank()) {
                    NoticeCard(submitRequest.value as String, Tone.DANGER, X2.o_2.a(), null, null, null)
                }
            }
        }
    }
}
