/*
 * Renders one of four Compose screens from a single class: the assistant chat page, a row of rule
 * action buttons, the application form and an option picker. Each public constructor packs its
 * arguments into the same seven private slots and fixes mode. The composable invoke then casts
 * those slots back to the types that mode expects. List content and click handlers are built
 * inside remember blocks, so they are recreated only when their keys change. The three-argument
 * invoke lets an instance stand where a composable lambda with a scope parameter is expected and
 * routes into the composable overload.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.expense.ApplicationEntity
import app.expense.BusinessRuleEntity
import app.expense.style.SearchFieldSlots
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.OptionListContent
import app.expense.sync.StateAction
import app.expense3.AssistantPanel

/**
 * Slots change meaning by mode. In mode 1, argument holds the rule, while extra, actions and
 * callback hold the first, second and third action states. In mode 3, formState holds the options
 * list, argument the title, actions the displayed items and extra the selected value. Reading a
 * slot as another mode's type throws ClassCastException.
 */
class FormScreenLambda private constructor(
    private val mode: Int,
    private val formState: Any?,
    private val argument: Any?,
    private val actions: Any?,
    private val extra: Any?,
    private val callback: Any?,
    private val state: MutableState<*>,
) : (Any?, androidx.compose.runtime.Composer, Int) -> Unit {
    // Assistant page: message list and input bar
    constructor(
        listState: LazyListState,
        formState: AppUiState,
        actions: AssistantViewModel,
        callback: (Any?) -> Unit,
        state: MutableState<*>,
        secondaryState: MutableState<*>,
    ) : this(0, formState, listState, actions, secondaryState, callback, state)

    // Row of action buttons for a rule
    constructor(
        rule: BusinessRuleEntity,
        state: MutableState<*>,
        formState: AppUiState,
        firstActionState: MutableState<*>,
        secondActionState: MutableState<*>,
        thirdActionState: MutableState<*>,
    ) : this(1, formState, rule, secondActionState, firstActionState, thirdActionState, state)

    // Application form page
    constructor(
        formState: AppUiState,
        actions: AssistantViewModel,
        extra: ApplicationEntity?,
        callback: (Any?) -> Unit,
        argument: String,
        state: MutableState<*>,
    ) : this(2, formState, argument, actions, extra, callback, state)

    // Option picker sheet
    constructor(
        title: String,
        options: List<*>,
        state: MutableState<*>,
        items: List<*>,
        callback: (Any?) -> Unit,
        selected: String,
    ) : this(3, options, title, items, selected, callback, state)

    /** As the composable lambda that a compiled-form row or column holds (PaymentStatusContent's FlowRow). */
    override fun invoke(p1: Any?, p2: androidx.compose.runtime.Composer, p3: Int) = p2.compose { this@FormScreenLambda.invoke(p1) }

    /**
     * The JVM name keeps this overload apart from the three-argument invoke that calls it; scope
     * is the receiver of the enclosing layout and must be a ColumnScope in mode 0.
     */
    @JvmName("content")
    @Composable
    fun invoke(scope: Any?) {
        when (mode) {
            0 -> {
                val form = formState as AppUiState
                val viewModel = actions as AssistantViewModel
                val normalCallback = callback as (Any?) -> Unit
                val secondaryState = extra as MutableState<*>
                // Keyed on the form state, view model and callback, so new message list content is
                // built whenever the UI state object changes and is reused otherwise.
                val listContent = remember(form, viewModel, normalCallback) {
                    AssistantMessageList(form, viewModel, secondaryState, normalCallback)
                }
                // weight(1f) gives the list the column's leftover height, so the input panel
                // composed after it keeps its own space at the bottom.
                LazyColumn(
                    modifier = with(scope as ColumnScope) { Modifier.weight(1f) },
                    state = argument as LazyListState,
                    contentPadding = PaddingValues(start = 20.dp, top = 2.dp, end = 20.dp, bottom = 18.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    content = listContent,
                )
                // hasContext is true when cloud mode is active or a receipt is attached, and
                // widths under 360dp get the shorter wording. For example, a 320dp screen with a
                // receipt shows the first, shortest example, while a 400dp screen with neither
                // gets the full command prompt.
                val hasContext = form.cloudActive || form.receipt != null
                val narrowScreen = LocalConfiguration.current.screenWidthDp < 360
                val text = if (hasContext && narrowScreen) "如：昨天打车 86 元"
                else if (hasContext) "例如：昨天打车 86 元"
                else if (narrowScreen) "如：创建费用"
                else "输入指令，如：创建费用"
                val value = state.value as String
                // Passed to the panel as the negation of busy, so it is false while the form is
                // busy.
                val running = !form.busy
                // The handlers are remembered with the objects they capture as keys, so
                // recomposition reuses them instead of allocating new callbacks; onClose has no
                // key and is built once.
                val onChange = remember(state) { TextStateSetter(state, 0) }
                val onSend = remember(state, viewModel) { AssistantInputAction(viewModel, state, 0) }
                val onClose = remember { StateAction(secondaryState, 14) }
                val onOpen = remember(viewModel) { AssistantCallback(viewModel, 0) }
                AssistantPanel(value, text, running, onChange, onSend, onClose, onOpen)
            }
            // All three buttons are disabled while the form is busy.
            1 -> {
                val rule = argument as BusinessRuleEntity
                val form = formState as AppUiState
                // Keyed on rule and state so each rule row gets its own handler; the first action
                // state comes from extra.
                val firstAction = remember(rule, state) {
                    RuleStateAction(rule, extra as MutableState<*>, state)
                }
                TextButton(
                    onClick = firstAction,
                    enabled = !form.busy,
                    content = RuleButtonLabels.primaryLabel,
                )
                // The second and third buttons use the same RuleAction type and differ only in the
                // state they write, taken from actions and callback, and in the last argument.
                val secondAction = remember(rule) { RuleAction(rule, actions as MutableState<*>, 0) }
                val enabled = !form.busy
                TextButton(
                    onClick = secondAction,
                    enabled = enabled,
                ) {
                    RuleButtonLabel(rule)
                }
                val thirdAction = remember(rule) { RuleAction(rule, callback as MutableState<*>, 1) }
                TextButton(
                    onClick = thirdAction,
                    enabled = enabled,
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error),
                    content = RuleButtonLabels.dangerLabel,
                )
            }
            2 -> {
                val form = formState as AppUiState
                val title = argument as String
                val viewModel = actions as AssistantViewModel
                val entity = extra as ApplicationEntity?
                val normalCallback = callback as (Any?) -> Unit
                // Rebuilt whenever any of the six inputs changes, including the title and the
                // state slot.
                val listContent = remember(form, title, viewModel, entity, normalCallback, state) {
                    ApplicationFormContent(form, viewModel, entity, normalCallback, title, state)
                }
                LazyColumn(
                    contentPadding = PaddingValues(20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = listContent,
                )
            }
            else -> {
                Column(Modifier.padding(horizontal = 20.dp)) {
                    Text(
                        text = "选择" + (argument as String),
                        style = MaterialTheme.typography.titleLarge,
                    )
                    // Longer option lists get a filter field
                    if ((formState as List<*>).size > 5) {
                        // The check counts the list in formState, not the displayed items in
                        // actions; six options show the field, five do not.
                        val onQueryChange = remember(state) { QueryStateSetter(state, 28) }
                        OutlinedTextField(
                            value = state.value as String,
                            onValueChange = onQueryChange,
                            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                            label = SearchFieldSlots.label,
                            leadingIcon = SearchFieldSlots.leadingIcon,
                            singleLine = true,
                        )
                    }
                    val items = actions as List<*>
                    val normalCallback = callback as (Any?) -> Unit
                    val selected = extra as String
                    // Keyed on items, callback and selected, so any change of the item list or the
                    // selection builds new row content.
                    val listContent = remember(items, normalCallback, selected) {
                        OptionListContent(items, normalCallback, selected, 4)
                    }
                    LazyColumn(
                        contentPadding = PaddingValues(vertical = 8.dp),
                        content = listContent,
                    )
                }
            }
        }
    }
}
