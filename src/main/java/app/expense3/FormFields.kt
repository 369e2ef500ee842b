package app.expense3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.ui.platform.LocalContext
import app.expense.ui.ApplicationSubmitCallback
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.expense.ui.compose

// the form widgets that FieldComponents' field wrappers (showSelector, showCheckField, showTextField) and
// the expense editor page (ExpenseEditorPage) hand on to.
/** The app's labelled form fields. */
object FormFields {
    /** A field whose value is picked from [options] (a tap opens them; [onOpen] runs first), as the restarts call it. */
    @JvmStatic
    @Composable
    fun searchableDropdown(label: String, selected: String, options: List<String>, onOpen: () -> Unit, onSelect: (String) -> Unit) {
        val open = remember { mutableStateOf(false) }
        Row(Modifier.fillMaxWidth().clickable { onOpen(); open.value = true }) {
            Text("$label：" + selected.ifBlank { "请选择" })
            DropdownMenu(open.value, { open.value = false }) {
                options.forEach { DropdownMenuItem({ Text(it) }, { open.value = false; onSelect(it) }) }
            }
        }
    }

    /** A labelled text field with a placeholder and a supporting line, as the restarts call it. */
    @JvmStatic
    @Composable
    fun textInputField(label: String, value: String, onChange: (String) -> Unit, hint: String, supporting: String) =
        OutlinedTextField(
            value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, placeholder = { Text(hint) },
            supportingText = if (supporting.isBlank()) null else ({ Text(supporting) }),
        )

    /** A read-only field showing [selected]; a tap opens the [options] to pick from. */
    @JvmStatic
    @Composable
    fun dropdownField(label: String, selected: String, options: List<String>, onChange: (String) -> Unit) {
        val open = remember { mutableStateOf(false) }
        Row(Modifier.fillMaxWidth().clickable { open.value = true }) {
            Text("$label：" + selected.ifBlank { "请选择" })
            DropdownMenu(open.value, { open.value = false }) {
                options.forEach { DropdownMenuItem({ Text(it) }, { open.value = false; onChange(it) }) }
            }
        }
    }

    /** A checkbox row: [label] and its [value] text. */
    @Composable
    fun checkboxRow(label: String, value: String, checked: Boolean, onChange: (Boolean) -> Unit) {
        Row(Modifier.fillMaxWidth().clickable { onChange(!checked) }, verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked, onChange)
            Text(if (value.isBlank()) label else "$label · $value")
        }
    }

    /** One chip per (value, label) option; the chosen one is [selected]. */
    @JvmStatic
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun singleSelectChips(options: List<Pair<String, String>>, selected: String, onChange: (String) -> Unit) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            options.forEach { (value, label) -> FilterChip(value == selected, { onChange(value) }, { Text(label) }) }
        }
    }

    /** [label] over one chip per (value, label) option; a tap toggles its value in or out of [selected]. */
    @JvmStatic
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun multiSelectChips(label: String, options: List<Pair<String, String>>, selected: Set<String>, onToggle: (String) -> Unit) {
        Text(label, style = MaterialTheme.typography.labelLarge)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            options.forEach { (value, text) -> FilterChip(value in selected, { onToggle(value) }, { Text(text) }) }
        }
    }

    /** An outlined text field with an optional [placeholder], leading [icon] and [supporting] line (ExpenseDialogAction kind 2). */
    @JvmStatic
    @Composable
    fun outlinedTextInput(label: String, value: String, onChange: (String) -> Unit, placeholder: String = "", icon: androidx.compose.ui.graphics.vector.ImageVector? = null, supporting: String = "") {
        OutlinedTextField(
            value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, placeholder = { Text(placeholder) },
            leadingIcon = icon?.let { { androidx.compose.material3.Icon(it, contentDescription = null) } }, supportingText = supporting.takeIf { it.isNotBlank() }?.let { { Text(it) } },
        )
    }

    /** An outlined text field; [maxLength] above 0 cuts longer input. */
    @Composable
    fun labeledTextField(label: String, value: String, onChange: (String) -> Unit, hint: String, readOnly: Boolean, maxLength: Int, singleLine: Boolean) {
        OutlinedTextField(
            value, { onChange(if (maxLength > 0) it.take(maxLength) else it) }, Modifier.fillMaxWidth(), readOnly = readOnly,
            label = { Text(label) }, placeholder = { Text(hint) }, singleLine = singleLine,
        )
    }

    /** A one-line labelled field with a placeholder and a leading icon, in compiled form (the AI settings' base URL and model). */
    fun labeledTextField(
        label: String, value: String, onChange: (String) -> Unit, hint: String, @Suppress("UNUSED_PARAMETER") readOnly: Boolean,
        @Suppress("UNUSED_PARAMETER") maxLength: Int, @Suppress("UNUSED_PARAMETER") numeric: Boolean, icon: ImageVector?, @Suppress("UNUSED_PARAMETER") supporting: String?,
        @Suppress("UNUSED_PARAMETER") error: Boolean, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = composer.compose {
        OutlinedTextField(
            value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, placeholder = { Text(hint) }, singleLine = true,
            leadingIcon = icon?.let { { Icon(it, contentDescription = null) } },
        )
    }

    /** A masked one-line field (a key or a password) with a placeholder and a leading icon, in compiled form. */
    fun secretTextField(
        label: String, value: String, onChange: (String) -> Unit, hint: String, icon: ImageVector?, @Suppress("UNUSED_PARAMETER") supporting: String?,
        composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = composer.compose {
        val options = app.widget.secretFieldOptions()
        OutlinedTextField(
            value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, placeholder = { Text(hint) }, singleLine = true,
            leadingIcon = icon?.let { { Icon(it, contentDescription = null) } },
            visualTransformation = options.visualTransformation, keyboardOptions = options.keyboardOptions,
        )
    }
}

/** A form's scrolling list of sections. */
@Composable
fun FormList(modifier: Modifier, contentPadding: PaddingValues, verticalArrangement: Arrangement.Vertical, content: LazyListScope.() -> Unit) =
    LazyColumn(modifier.fillMaxWidth(), contentPadding = contentPadding, verticalArrangement = verticalArrangement, content = content)

/** A form's main action, full width at its foot. */
@Composable
fun PrimaryAction(label: String, enabled: Boolean, onClick: () -> Unit) =
    Button(onClick, Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp), enabled = enabled) { Text(label) }

/**
 * A date (and time, when [withTime]) typed as text; its placeholder shows the format (StatusLabel's else kind), and
 * its calendar icon picks one.
 */
@Composable
fun DateTimeField(label: String, value: String, withTime: Boolean, onChange: (String) -> Unit) =
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true,
        placeholder = { app.expense.ui.StatusLabel(1, withTime).invoke(androidx.compose.runtime.currentComposer, 0) },
        trailingIcon = { DatePickerButton(label, value, withTime, onChange) },
    )

/** A date field's calendar icon: the date (then the time, when [withTime]) picker at [value] (ApplicationSubmitCallback kind 1) hands its pick to [onChange]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun DatePickerButton(label: String, value: String, withTime: Boolean, onChange: (String) -> Unit) =
    IconButton(ApplicationSubmitCallback(LocalContext.current, value, withTime, onChange as (Any?) -> Unit)) { Icon(Icons.Outlined.CalendarMonth, contentDescription = label) }
