package app.expense3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.expense.BusinessRuleEntity
import app.expense.sync.AppUiState
import app.expense2.ConfigField
import app.expense.ui.DispatchHandler
import org.json.JSONObject

// the rules centre's and the configuration centres' pieces in app.expense3

/** A dialog that asks for input: icon, title, subtitle, the body, and its buttons. */
@Composable
fun InputDialog(
    title: String,
    onDismiss: () -> Unit,
    icon: ImageVector,
    subtitle: String? = null,
    body: @Composable () -> Unit,
    dismissButton: (@Composable () -> Unit)? = null,
    confirmButton: @Composable () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = confirmButton,
        dismissButton = dismissButton,
        icon = { Icon(icon, contentDescription = null) },
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                if (!subtitle.isNullOrEmpty()) Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                body()
            }
        },
    )
}

/** A rule on a card: its name and what it checks (SettingsScreens.RuleSummary). */
@Composable
fun BusinessRuleCard(rule: BusinessRuleEntity) {
    Surface(Modifier.fillMaxWidth(), RoundedCornerShape(18.dp), MaterialTheme.colorScheme.surface) {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) { SettingsScreens.RuleSummary(rule) }
    }
}

/** The form fields of the enterprise-configured forms (ApprovalComposables, RuleEditorContent). */
object FieldComponents {
    /** A text field; [numeric] fields take numbers, [minLines] above 1 makes it multi-line. */
    @Composable
    fun showTextField(label: String, value: String, onChange: (String) -> Unit, hint: String = "", numeric: Boolean = false, minLines: Int = 1) {
        OutlinedTextField(
            value, onChange, Modifier.fillMaxWidth(), label = { Text(label) },
            placeholder = if (hint.isEmpty()) null else ({ Text(hint) }),
            keyboardOptions = if (numeric) KeyboardOptions(keyboardType = KeyboardType.Decimal) else KeyboardOptions.Default,
            singleLine = minLines <= 1, minLines = minLines,
        )
    }

    /** A read-only field whose value is picked from [options]. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showSelectField(label: String, value: String, options: List<*>, onChange: (String) -> Unit) {
        val expanded = remember { mutableStateOf(false) }
        ExposedDropdownMenuBox(expanded.value, { expanded.value = it }) {
            OutlinedTextField(value, {}, Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable), readOnly = true, label = { Text(label) }, trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded.value) })
            ExposedDropdownMenu(expanded.value, { expanded.value = false }) {
                options.forEach { option -> DropdownMenuItem({ Text(option.toString()) }, { DispatchHandler(6, onChange, expanded)(option.toString()) }) }
            }
        }
    }

    /** A date as yyyy-MM-dd text. */
    @Composable
    fun showDateField(label: String, value: String, onChange: (String) -> Unit) {
        OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, placeholder = { Text("yyyy-MM-dd") }, singleLine = true)
    }
}

/** The expense type a rule is limited to (blank: every type). */
val BusinessRuleEntity.expenseType: String get() = category

/** BLOCK stops submission and approval; anything else warns and is audited. */
val BusinessRuleEntity.enforcement: String get() = severity

/** The enterprise form configuration as the document screens read it (PermissionUtils.kt's functions). */
object FormDataUtils {
    fun isTypeEnabled(ui: AppUiState, scope: String, key: String, typeId: String): Boolean = app.expense3.isTypeEnabled(ui, scope, key, typeId)

    fun getTypeLabel(ui: AppUiState, scope: String, key: String, fallback: String, typeId: String): String =
        app.expense3.getTypeLabel(ui, scope, key, fallback, typeId)

    fun getTypeOptions(ui: AppUiState, scope: String, typeId: String): List<ConfigField> = app.expense3.getTypeOptions(ui, scope, typeId)

    /** The supplement's entries as (field label, value), in the data's order; an unknown key is its own label. */
    fun formSectionKeys(data: JSONObject, ui: AppUiState, scope: String): List<Pair<String, String>> =
        data.keys().asSequence().map { key -> getTypeLabel(ui, scope, key, key, "") to data.optString(key) }.toList()
}
