package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel

/** The enterprise screen under the holder the settings sections' restart (SectionComposable) calls. */
object EnterpriseScreens {
    @JvmStatic
    @Composable
    fun EnterpriseScreen(ui: AppUiState, vm: AssistantViewModel, back: () -> Unit) = app.expense.ui.EnterpriseScreen(ui, vm, back)
}

/** The member forms' rows, as their restarts (BoundComposable, ScreenContentHost) call them. */
object MemberComposables {
    /** A member form's text row: [label] and the typed [value]. */
    @JvmStatic
    @Composable
    fun inputRow(label: String, value: String, onChange: (String) -> Unit) =
        OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true)

    /** A member form's role row: the roles with [selected] marked. */
    @JvmStatic
    @Composable
    fun selectRow(label: String, selected: String, onChange: (String) -> Unit) = RoleSelector(label, selected, onChange)

    /** A member's row: name, phone and role; expanded, its [content] and the change and removal actions follow. */
    @JvmStatic
    @Composable
    fun memberRow(label: String, member: CloudMemberUi, expanded: Boolean, content: @Composable () -> Unit, onChange: (CloudMemberUi) -> Unit, onRemove: (CloudMemberUi) -> Unit) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(member.name.ifBlank { "未命名成员" } + " · " + member.phone, style = MaterialTheme.typography.titleSmall)
            Text(label + " · " + roleLabel(member.role), style = MaterialTheme.typography.bodySmall)
            if (expanded) {
                content()
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton({ onChange(member) }) { Text(if (member.active) "停用" else "启用") }
                    TextButton({ onRemove(member) }) { Text("移除") }
                }
            }
        }
    }
}

/** A settings row with a switch: [title], [subtitle] and the switch showing [selected]; a change goes to [onAction]. */
@Composable
fun SettingsPanel(title: String, subtitle: String, enabled: Boolean, onAction: (Boolean) -> Unit, modifier: Modifier?, selected: Boolean) {
    Row((modifier ?: Modifier).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        Switch(selected, onAction, enabled = enabled)
    }
}
