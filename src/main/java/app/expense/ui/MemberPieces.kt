package app.expense.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.outlined.Add
import app.expense.sync.AppUiState
import app.expense.sync.CloudIdentity

/** The signed-in member, as the member refresh reads the role. */
val AppUiState.currentUser: CloudIdentity? get() = cloud

/** The member store's guarded jobs (kind 0: reload the members and registration requests). */
class AuthViewModelAction(@Suppress("unused") private val kind: Int, private val viewModel: AuthViewModel) : () -> Unit {
    override fun invoke() = viewModel.loadMembers("成员列表已刷新")
}

/** Whether the password change is being sent, as its form disables the button meanwhile. */
data class PasswordFormState(val submitting: Boolean = false)

/** The password form's button. */
object PasswordButtonLabels {
    @JvmField val submitLabel: @Composable RowScope.() -> Unit = { Text("修改密码") }
}

/** Writes what a text field hands on into its state (the trip dialog's kinds 17 to 20). */
class FieldStateSetter(private val state: MutableState<*>, @Suppress("unused") private val kind: Int) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: String) {
        (state as MutableState<Any?>).value = value
    }
}

/** A labelled one-line field with a leading icon. */
@Composable
fun FieldCallback(label: String, value: String, onChange: (String) -> Unit, icon: ImageVector) =
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true, leadingIcon = { Icon(icon, contentDescription = null) })

/** The review dialog's role field: the roles to grant. */
@Composable
fun ChoiceField(label: String, value: String, onChange: (String) -> Unit) = RoleSelector(label, value, onChange)

/** The dialog bodies' field setters (TextStateSetter's String kinds). */
fun StateInput(state: MutableState<*>, kind: Int): (Any?) -> Unit = TextStateSetter(state, kind)
fun FieldInput(state: MutableState<*>, kind: Int): (Any?) -> Unit = TextStateSetter(state, kind)

/** The floating action of a dialog body (kind 2): it raises the first state's flag and clears the second. */
class TwoStateAction(private val first: MutableState<*>, private val second: MutableState<*>, @Suppress("unused") private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (first as MutableState<Any?>).value = true
        (second as MutableState<Any?>).value = ""
    }
}

/** A floating add button. */
@Composable
fun FloatingAction(modifier: Modifier, onClick: () -> Unit) =
    androidx.compose.material3.FloatingActionButton(onClick, modifier) { Icon(androidx.compose.material.icons.Icons.Outlined.Add, contentDescription = "添加") }
