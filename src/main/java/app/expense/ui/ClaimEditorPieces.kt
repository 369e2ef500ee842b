package app.expense.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.expense.Attachment
import app.expense.ClaimEntity
import app.expense.ClaimItemEntity
import app.expense.ExpenseEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel

// The claim editor's pieces under the names ExpenseEditorContent, ClaimListContent, InvoiceListItemContent and
// InvoiceItemContent build them by. The editor's states, in the order the page hands them on: title, purpose,
// payee, custom fields (JSON), the linked application id, the 添加费用 flag, the selected expense ids (a JSON
// array) and the claim item whose amount is being adjusted.

/** The claim editor's list ([ClaimListContent]). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ClaimFormContent(
    state: AppUiState, vm: AssistantViewModel, claim: ClaimEntity, session: Attachment?, go: Any, key: String, draftId: String,
    offered: ArrayList<*>, selected: Set<*>, title: MutableState<*>, purpose: MutableState<*>, payee: MutableState<*>, fields: MutableState<*>,
    applicationId: MutableState<*>, adding: MutableState<*>, selection: MutableState<*>, editingItem: MutableState<*>,
): (LazyListScope) -> Unit = ClaimListContent(
    state, vm, claim, session, go as (String) -> Unit, key, draftId, offered as ArrayList<ExpenseEntity>, selected as Set<ExpenseEntity>,
    title as MutableState<String?>, purpose as MutableState<String?>, payee as MutableState<String?>, fields as MutableState<String?>,
    applicationId as MutableState<String?>, adding as MutableState<String?>, selection as MutableState<String?>, editingItem as MutableState<String?>,
)

/** The claim editor's save ([SaveEditorAction]'s claim form). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun SaveClaimAction(
    vm: AssistantViewModel, selected: Set<*>, claim: ClaimEntity, session: Attachment?, key: String, draftId: String,
    title: MutableState<*>, applicationId: MutableState<*>, purpose: MutableState<*>, payee: MutableState<*>, fields: MutableState<*>,
): () -> Unit = SaveEditorAction(
    vm, selected, claim, session, key, draftId, title as MutableState<String>, applicationId as MutableState<String>, purpose as MutableState<String>,
    payee as MutableState<String>, fields as MutableState<String>,
)

/** The claim's 报销信息 panel: title, purpose and payee ([EditorSectionLambda] variant 3). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ClaimListLambda(state: AppUiState, title: MutableState<*>, purpose: MutableState<*>, payee: MutableState<*>, variant: Int) =
    EditorSectionLambda(state, title as MutableState<String>, purpose as MutableState<String>, payee as MutableState<String>, variant)

/** The claim's custom fields (3) and linked application (5) ([FormSectionContent]). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ClaimSectionLambda(state: AppUiState, value: MutableState<*>, variant: Int) = FormSectionContent(state, value as MutableState<String>, variant)

/** The 选择费用 header with its 添加费用 button ([FormSectionLambda] kind 3). */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun EditorSectionLambda(selected: Set<*>, onAdd: Function1<*, *>, adding: MutableState<*>) = FormSectionLambda(selected, onAdd as (Any?) -> Unit, adding)

/** The claim editor's fixed items. */
object ExpenseEditorCallbacks {
    /** No expense to choose: the hint to add one ([TypographyLarge.headlineLarge]). */
    @JvmField
    val sectionLambda: @Composable LazyItemScope.() -> Unit = { (TypographyLarge.headlineLarge as ComposableLambda)(this, currentComposer, 0) }
}

/** One offered expense's row ([InvoiceListItemContent]). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ClaimListItemLambda(
    offered: ArrayList<*>, state: AppUiState, claim: ClaimEntity?, selected: Set<*>, selection: MutableState<*>, go: (String) -> Unit,
    vm: AssistantViewModel, key: String, fields: MutableState<*>, title: MutableState<*>, purpose: MutableState<*>, payee: MutableState<*>,
    applicationId: MutableState<*>, draftId: String, editingItem: MutableState<*>,
) = InvoiceListItemContent(
    offered as ArrayList<ExpenseEntity>, state, claim, selected as Set<String>, selection as MutableState<Any?>, go as Function1<Any?, Unit>, vm, key,
    fields as MutableState<Any?>, title as MutableState<Any?>, purpose as MutableState<Any?>, payee as MutableState<Any?>,
    applicationId as MutableState<Any?>, draftId, editingItem as MutableState<Any?>,
)

/** The claim editor's foot: the total of the selection and when the draft was kept ([PanelContent]). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun DispatchHandler(state: AppUiState, session: Attachment?, selected: Set<*>, kind: Int) =
    ItemBody { PanelContent(state, session, selected as Set<String>, kind)() }

/**
 * A composable body as the compiled lists take an item's content: a plain (scope, composer, flags) function. (The
 * runtime casts an item's block to the arity of its call, which a composable lambda instance does not pass.)
 */
class ItemBody(private val body: @Composable (Any?) -> Unit) : Function3<Any?, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: androidx.compose.runtime.Composer, changed: Int) = composer.compose { body(scope) }
}

/** A row's checkbox: the expense joins or leaves the selection ([SelectionSaver]). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ExpenseSelectionToggle(selected: Set<String>, expense: ExpenseEntity, selection: MutableState<*>): (Boolean) -> Unit =
    SelectionSaver(selected, expense, selection) as (Boolean) -> Unit

/** A row checkbox's description: the expense it selects ([SemanticsSetter] kind 0). */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun ExpenseCheckboxSemantics(mode: Int, expense: ExpenseEntity): SemanticsPropertyReceiver.() -> Unit =
    SemanticsSetter(mode, expense) as SemanticsPropertyReceiver.() -> Unit

/** A row's 点击编辑 (mode 0) and 添加发票 (mode 1): the claim's draft is kept first ([ClaimRouteAction]). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ExpenseRowAction(
    key: String, expense: ExpenseEntity, vm: AssistantViewModel, claim: ClaimEntity?, draftId: String, fields: MutableState<*>, title: MutableState<*>,
    purpose: MutableState<*>, payee: MutableState<*>, applicationId: MutableState<*>, selection: MutableState<*>, go: Function1<in String?, Unit>?, mode: Int,
): () -> Unit = ClaimRouteAction(key, expense, vm, claim, draftId, fields, title, purpose, payee, applicationId, selection, go, mode) as () -> Unit

/** 调整本次金额: the claim item goes to the editor's amount dialog ([StateUpdater] mode 0). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ClaimItemAction(mode: Int, item: ClaimItemEntity, editing: MutableState<*>): () -> Unit = StateUpdater(mode, item, editing) as () -> Unit

object ExpenseRowSingletons {
    /** 调整本次金额 ([TypographyLarge.displayLarge]). */
    @JvmField
    val claimAmountButtonContent: @Composable RowScope.() -> Unit = { (TypographyLarge.displayLarge as ComposableLambda)(this, currentComposer, 0) }
}

/** A date as yyyy-MM-dd. */
fun formatEpochDate(ms: Long): String = ReimbursementUi.formatDate(ms)

/** An amount's style: figures of one width, so amounts line up. */
fun numericStyle(style: TextStyle): TextStyle = style.copy(fontFeatureSettings = "tnum", textAlign = TextAlign.Start)

/** The application editor's 添加明细 and 添加行程 buttons (TextStyles2's holder lambdas) and the picker's chip for no application. */
object ApplicationEditorSlots {
    @JvmField val detailsButtonContent: @Composable RowScope.() -> Unit = { (TextStyles2.subtitle as ComposableLambda)(this, currentComposer, 0) }
    @JvmField val tripsButtonContent: @Composable RowScope.() -> Unit = { (TextStyles2.label as ComposableLambda)(this, currentComposer, 0) }
    @JvmField val noneChipLabel: @Composable () -> Unit = { androidx.compose.material3.Text("不关联") }
}

/** An application's amount: its budget total. */
val app.expense.ApplicationEntity.amount: Long get() = totalCents

/** The form centre's custom forms: the configured forms other than the built-in documents, as (code, name). */
class FormConfig(private val config: app.expense2.EnterpriseConfiguration) {
    val customForms: List<CustomForm> get() = config.forms.keys.filter { it !in setOf("INVOICE", "CLAIM", "APPLICATION", "EXPENSE") }.map { CustomForm(it, it) }
}

data class CustomForm(val code: String, val name: String)

val AppUiState.formConfig: FormConfig get() = FormConfig(enterpriseConfig)

/** A configured field shows unless the enterprise disabled it. */
val app.expense2.ConfigField.visible: Boolean get() = enabled
