/*
 * A Compose content block wrapped as a `Function3`, with an integer kind that picks which
 * expense-screen layout `content` draws. The three untyped arguments are cast per kind, so each
 * caller must pass exactly the types its branch expects. The dedicated constructors fix kinds 9, 3
 * and 10, and the generic one takes any kind. Click and selection callbacks are built inside
 * `remember`, so the same action object survives recomposition. Where `remember` has keys, a new
 * object is built only when those keys change.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.json.JSONObject
import app.expense.ExpenseEntity
import app.expense.ClaimEntity
import app.expense.ApplicationEntity
import app.expense.choice.ChoiceDialogState
import app.expense.choice.choices
import app.expense.choice.ChoiceHandler
import app.expense.icons.DangerColors
import app.expense.icons.ExpenseEntityRow
import app.expense.sync.AppUiState
import app.expense.sync.ItemTextMapper
import app.expense2.ExpenseType
import app.expense3.ApprovalComposables
import app.expense3.AlertDialogMessage
import app.expense3.FormFields
import app.expense3.ExpenseScreens2
import app.expense3.PermissionUtils
import app.assistant.ui.BrandTokens

/**
 * Composable content blocks of the expense screens; [kind] selects which block is drawn
 * and how [firstArg], [secondArg] and [thirdArg] are read.
 */
class FormSectionLambda : Function3<Any?, Composer, Int, Unit> {
    /**
     * Values 0 to 11 select named branches in `content`, and any other value draws the toggle-chip
     * list at the end.
     */
    val kind: Int
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?

    constructor(arg0: AppUiState, arg1: MutableState<*>, arg2: List<*>) {
        // Argument order differs from field order: the state goes to `firstArg`, the `AppUiState`
        // to `secondArg`, and the list to `thirdArg`.
        kind = 9
        this.firstArg = arg1
        this.secondArg = arg0
        this.thirdArg = arg2
    }

    /**
     * Used for every kind without its own constructor. Passing a mismatched type fails with a
     * `ClassCastException` only when the block is composed.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, kind: Int) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    /**
     * The selected id set goes to `secondArg`, the optional callback to `thirdArg`, and the state
     * reset by the header action to `firstArg`.
     */
    constructor(arg0: Set<*>, arg1: (Any?) -> Unit, arg2: MutableState<*>) {
        kind = 3
        this.secondArg = arg0
        this.thirdArg = arg1
        this.firstArg = arg2
    }

    /**
     * The type-name state goes to `firstArg`, the modal state to `secondArg`, and the
     * `ExpenseType` to `thirdArg`.
     */
    constructor(arg0: MutableState<*>, arg1: ExpenseType, arg2: MutableState<*>) {
        kind = 10
        this.firstArg = arg0
        this.thirdArg = arg1
        this.secondArg = arg2
    }

    override fun invoke(p1: Any?, composer: Composer, changed: Int) = composer.compose { content(p1) }

    /** The block, called from composable code. */
    @Composable
    @JvmName("invokeContent")
    operator fun invoke(p1: Any?) = content(p1)

    /**
     * Branches on `kind` and casts the stored arguments for that branch. `p1` is not read by any
     * branch.
     */
    @Composable
    fun content(p1: Any?) {
        when (kind) {
            0 -> {
                // The first element of each pair is the value stored in state, and the second is
                // the chip label.
                val options = listOf(Pair("DENY", "禁止"), Pair("ALLOW_FOR_ROLES", "允许指定角色"))
                val state = this.firstArg as MutableState<String>
                val currentState = state.value
                val onSelectedChange = remember(state) { TextStateSetter(state, 7) }
                FormFields.singleSelectChips(options, currentState, onSelectedChange)
                // Role chips appear only under `ALLOW_FOR_ROLES`. Switching back to `DENY` hides
                // them, but this code leaves the role set unchanged.
                if (state.value == "ALLOW_FOR_ROLES") {
                    val roleOptions = listOf(Pair("SUPER_ADMIN", "超级管理员"), Pair("ADMIN", "管理员"), Pair("APPROVER", "审批人"))
                    val selectedRoles = this.secondArg as MutableState<Set<String>>
                    val currentRolesState = selectedRoles.value
                    // `remember` has no key here, so the setter stays bound to the first
                    // `selectedRoles` object seen for the life of this composition.
                    val onRolesSelectedChange = remember { TextStateSetter(selectedRoles, 8) }
                    FormFields.multiSelectChips("允许角色", roleOptions, currentRolesState, onRolesSelectedChange)
                    // An empty role set under `ALLOW_FOR_ROLES` only shows a danger notice, and
                    // nothing here blocks the form.
                    if (selectedRoles.value.isEmpty()) {
                        AlertDialogMessage.notice("允许时至少要选择一个角色。", BrandTokens.DANGER, DangerColors.icon(), null, null, null)
                    }
                }
                // Scope chips are drawn whatever policy is selected.
                val scopeOptions = listOf(Pair("CLAIM", "报销"), Pair("APPLICATION", "申请"))
                val scopes = this.thirdArg as MutableState<Set<String>>
                val currentScopesState = scopes.value
                val onScopesSelectedChange = remember { TextStateSetter(scopes, 9) }
                FormFields.multiSelectChips("单据范围", scopeOptions, currentScopesState, onScopesSelectedChange)
            }
            1 -> {
                val state = this.firstArg as AppUiState
                ApprovalComposables.showApprovalProgress(state, this.secondArg as String)
                // Kinds 1 and 2 differ only in the module string and the entity type whose
                // `fieldsJson` is shown.
                ApprovalComposables.showSupplementInfo(state, "APPLICATION", (this.thirdArg as ApplicationEntity).fieldsJson)
            }
            2 -> {
                val state = this.firstArg as AppUiState
                ApprovalComposables.showApprovalProgress(state, this.secondArg as String)
                ApprovalComposables.showSupplementInfo(state, "CLAIM", (this.thirdArg as ClaimEntity).fieldsJson)
            }
            3 -> {
                val selectedIds = this.secondArg as Set<*>
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "选择费用 · 已选 ${selectedIds.size} 笔",
                        Modifier.weight(1f),
                        style = MaterialTheme.typography.titleLarge
                    )
                    // The header action appears only when a callback is present. Its click resets
                    // the state in `firstArg` and does not call `thirdArg` directly.
                    if ((thirdArg as ((Any?) -> Unit)?) != null) {
                        val onClick = remember { StateResetCallback(firstArg as MutableState<*>, 26) }
                        p0.x0_2.b(onClick, content = TypographyLarge.headerActionLabel)
                    }
                }
            }
            4 -> {
                val moduleType = this.firstArg as String
                val formData = this.secondArg as AppUiState
                val branchKey = this.thirdArg as String
                // The section body is passed as a lambda, so `ApplicationDetailsSection` composes
                // inside `titledSection`.
                ReimbursementUi.titledSection(moduleType, { ApplicationDetailsSection(formData, branchKey) })
            }
            5 -> {
                val fieldsJson = this.firstArg as JSONObject
                val state = this.secondArg as AppUiState
                val moduleType = this.thirdArg as String
                val keys = fieldsJson.keys()
                // Each key of `fieldsJson` becomes one info row, in the order the `JSONObject`
                // iterator returns.
                while (keys.hasNext()) {
                    val key = keys.next()
                    // The field definitions are fetched again for every key.
                    val fields = PermissionUtils.fieldDefinitions(state, moduleType, "")
                    val field = fields.firstOrNull { it.key == key }
                    // Falls back to the raw key when no definition matches, so an undefined key
                    // "amount" shows as "amount". The `!!` throws if a matched field has a null
                    // label.
                    val label = (if (field != null) field.label else key)!!
                    // `optString` returns an empty string for a missing key and the text form for
                    // non-string values.
                    val value = fieldsJson.optString(key)
                    ReimbursementUi.infoRow(label, value)
                }
            }
            6 -> {
                val modifier = ExpenseEntityRow.rowStyle()
                val item = this.secondArg as ExpenseEntity
                val state = this.firstArg as AppUiState
                // Yields "type name · title"; the supporting line joins date, status and amount
                // the same way.
                val headline = PermissionUtils.typeName(state, item.typeId) + " · " + item.title
                val supportingText = ReimbursementUi.formatDate(item.occurredOn) + " · " + ReimbursementUi.formatStatus(item.status) + " · " + ReimbursementUi.formatAmount(item.amount)
                val onSelect = this.thirdArg as (Any?) -> Unit
                // Keyed on `onSelect` and `item`, so each row's action targets its own expense.
                val onClick = remember(onSelect, item) { ItemSelectAction(onSelect, item, 1) }
                ReimbursementUi.menuItem(modifier, headline, supportingText, onClick = onClick)
            }
            7 -> {
                // The three stored arguments are the click handlers for the leading, middle and
                // trailing actions, in that order.
                p0.x0_2.h(this.firstArg as () -> Unit, content = ActionRowLabels.leadingLabel)
                p0.x0_2.h(this.secondArg as () -> Unit, content = ActionRowLabels.middleLabel)
                p0.x0_2.b(this.thirdArg as () -> Unit, content = ActionRowLabels.trailingLabel)
            }
            8 -> {
                val claim = this.firstArg as ExpenseEntity
                val typeId = claim.typeId
                val leading = ReimbursementUi.typeIcon(typeId)
                var lines = claim.title
                val uiState = this.secondArg as AppUiState
                // A blank title falls back to the type name, so title and headline can be the same
                // text.
                if (lines.isBlank()) {
                    lines = PermissionUtils.typeName(uiState, typeId)
                }
                val headline = PermissionUtils.typeName(uiState, typeId)
                val initialItems = listOf(Pair("发生日期", ReimbursementUi.formatDate(claim.occurredOn)), Pair("业务用途", claim.purpose))
                val linkedApplicationNumbers = this.thirdArg as ArrayList<*>
                // The linked row is added only when numbers exist. Two numbers are mapped by
                // `ItemTextMapper` and joined with "、" into one value.
                val parsedItems = if (linkedApplicationNumbers.isNotEmpty()) {
                    val transform = remember { ItemTextMapper(29) }
                    listOf(Pair("关联报销单", linkedApplicationNumbers.joinToString("、", transform = transform)))
                } else {
                    emptyList()
                }
                // List concatenation keeps date and purpose first and the linked row last.
                val itemMap = initialItems + parsedItems
                ReimbursementUi.expenseCard(leading, lines, claim.amount, claim.status, headline, details = itemMap)
            }
            9 -> {
                val categoryState = this.firstArg as MutableState<String>
                val selectedCategory = categoryState.value
                val state = this.secondArg as AppUiState
                // Receives the module, the field key, a default label and the current category
                // value to build the field's properties.
                val categoryFieldProperties = PermissionUtils.fieldLabel(state, "EXPENSE", "category", "费用类型", selectedCategory)
                val activeRules = PermissionUtils.typeName(state, categoryState.value)
                val allRules = PermissionUtils.typeOptions(state)
                // Only the second element of each type option, its display text, is offered as a
                // choice.
                val categoryOptions = allRules.map { it.second }
                // Rebuilt only when the state or the category state changes, so the select keeps
                // one action object across recompositions.
                val onSelectedChange = remember(categoryState, state) { CategorySelectAction(state, categoryState, 1) }
                ExpenseScreens2.selectField(categoryFieldProperties, activeRules, categoryOptions, onSelectedChange)
                // The hint appears only when no category is chosen and the list in `thirdArg` is
                // non-empty.
                if (categoryState.value.isBlank()) {
                    val selectedIds = this.thirdArg as List<*>
                    if (selectedIds.isNotEmpty()) {
                        ReimbursementUi.hint("请选择费用类型后再保存费用。")
                    }
                }
            }
            10 -> {
                val selectedType = (this.firstArg as MutableState<String>).value
                // The section title is the selected type value followed by a fixed suffix.
                val typeTitle = "${selectedType}信息"
                val typeInfo = this.thirdArg as ExpenseType
                val modalContent = this.secondArg as MutableState<*>
                ReimbursementUi.titledSection(typeTitle, { TypeFieldsSection(typeInfo, modalContent) })
            }
            11 -> {
                val dialogState = this.firstArg as MutableState<ChoiceDialogState>
                // Draws one full-width button per current choice and passes the choice's index to
                // its label.
                dialogState.value.choices.forEachIndexed { index, choice ->
                    val resultState = this.secondArg as MutableState<*>
                    val handler = this.thirdArg as ChoiceHandler
                    // Keyed by the choice itself, so each button keeps a distinct action while the
                    // choices list is unchanged.
                    val onClick = remember(resultState, handler, choice) { ChoiceClickAction(handler, choice, resultState, 9) }
                    p0.x0_2.g(onClick, Modifier.fillMaxWidth(), content = { ChoiceLabel(index, choice) })
                }
            }
            else -> {
                // Expects a list of (id, label) string pairs. Any other element type fails at the
                // destructuring cast.
                val items = this.firstArg as List<*>
                for (item in items) {
                    val (id, name) = item as Pair<String, String>
                    // A chip shows as selected when its id is in the set held by `secondArg`.
                    val isSelected = (this.secondArg as Set<*>).contains(id)
                    // Keyed on the callback and the id, so each chip toggles only its own id.
                    val onToggle = remember(this.thirdArg, id) { ToggleOptionAction(12, id, this.thirdArg as (Any?) -> Unit) }
                    // Each chip is given a minimum height of 44dp.
                    p0.J_2.a(isSelected, onToggle, { Text(name) }, Modifier.heightIn(min = 44.dp))
                }
            }
        }
    }
}
