package app.expense.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.ClaimEntity
import app.expense.InvoiceEntity
import app.expense.common.statusLabel

// The expense, invoice and invoice-pool pieces' own names that the first commit calls and holds nowhere.

/** A detail card's outline. */
object DetailStrokes {
    @Composable
    fun default(): BorderStroke = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
}

/** A detail card: title and description, the amount with its status, and labelled rows. */
@Composable
fun InfoCard(
    style: BorderStroke?, title: String, amountFen: Long, status: String, description: String, statusText: String? = null,
    modifier: Modifier = Modifier, onClick: (() -> Unit)? = null, metadata: List<Pair<String, String>>,
) {
    val body: @Composable () -> Unit = {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            if (description.isNotBlank()) Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(money(amountFen), style = MaterialTheme.typography.headlineSmall)
                StatusTag(statusText ?: statusLabel(status), status == "APPROVED")
            }
            for ((label, value) in metadata) InfoRow(label, value)
        }
    }
    val shape = RoundedCornerShape(18.dp)
    if (onClick != null) Surface(onClick, modifier.fillMaxWidth(), shape = shape, border = style, content = body)
    else Surface(modifier.fillMaxWidth(), shape = shape, border = style, content = body)
}

/** A tag that carries a remark: [StatusTag] unemphasised. */
@Composable
fun StatusTag(label: String) = StatusTag(label, false)

/** A titled section of the editors and details; [Panel] under the name they call. */
@Composable
fun Section(title: String?, content: @Composable ColumnScope.() -> Unit) = Panel(title, content)

/** [Section] in compiled form, its content a composable lambda of the column scope. */
fun Section(title: String?, content: Any, composer: Composer, changed: Int, defaults: Int) =
    ReimbursementUi.Panel(title, content, composer, changed, defaults)

/** A label and its value, in compiled form. */
@Suppress("UnusedReceiverParameter")
fun ReimbursementUi.LabeledValue(label: String, value: String, composer: Composer, changed: Int) = InfoRow(label, value, composer, changed)

@Suppress("UnusedReceiverParameter")
fun ReimbursementUi.money(cents: Long): String = app.expense.ui.money(cents)

/** The head of an invoice card inside its surface: the number (or 待确认票号) and the seller. */
class ComposableContent(private val invoice: InvoiceEntity, @Suppress("unused") private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            Text(invoice.invoiceNumber.ifBlank { "待确认票号" }, style = MaterialTheme.typography.titleSmall)
            Text(invoice.seller.ifBlank { "销售方待补充" }, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The accessory of an invoice row's button: an arrow that opens it. */
object InvoiceAccessory {
    @JvmField
    val buttonContent: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Outlined.KeyboardArrowRight, contentDescription = "打开") }
}

/** The claim a 关联报销单 button opens (ClaimRouteAction3: "claim/" + its id). */
typealias LinkedClaimClick = ClaimRouteAction3

/** A 关联报销单 button's label: the claim's title and status. */
class LinkedClaimLabel(private val claim: ClaimEntity, @Suppress("unused") private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composer.compose {
        Text(claim.claimTitle + " · " + statusLabel(claim.status))
    }
}

/**
 * The invoice pool's camera, scan and confirm slots and the expense editor's picker slot that FadeSpecs and
 * TransitionSpecs hold. Their bodies were not recovered and nothing shows them, so they draw nothing.
 */
object ReceiptSlotLambda {
    @JvmField val cameraItem: (Any?, Composer, Int) -> Unit = { _, _, _ -> }
    @JvmField val scanItem: (Any?, Composer, Int) -> Unit = { _, _, _ -> }
    @JvmField val confirmItem: (Any?, Composer, Int) -> Unit = { _, _, _ -> }
    @JvmField val pickerItem: (Any?, Composer, Int) -> Unit = { _, _, _ -> }
}

/** The detail card in compiled form (the claim card of InvoiceScreenLambda). */
@JvmName("infoCardCompiled")
fun InfoCard(
    style: BorderStroke?, title: String, amountFen: Long, status: String, description: String, statusText: String?,
    modifier: Modifier?, onClick: (() -> Unit)?, metadata: List<Pair<String, String>>, composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
) = composer.compose { InfoCard(style, title, amountFen, status, description, statusText, modifier ?: Modifier, onClick, metadata) }

/** An epoch time in milliseconds as local date and time, e.g. 2024-05-01 09:30. */
fun Long.epochDateTime(): String = formatEpochDateTime(this)

/** The labelled text field in compiled form; [lines] above 1 makes it that many lines high. */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun app.expense3.FormFields.labeledTextField(
    label: String, value: String, onChange: (String) -> Unit, hint: String, readOnly: Boolean, lines: Int, singleLine: Boolean,
    leading: Any?, trailing: Any?, error: Boolean, composer: Composer, changed: Int, defaults: Int,
) = composer.compose {
    androidx.compose.material3.OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth(), readOnly = readOnly, label = { Text(label) }, placeholder = { Text(hint) },
        singleLine = singleLine, minLines = if (singleLine) 1 else maxOf(lines, 1), isError = error,
    )
}

/** A field's options to pick from, in compiled form. */
@Suppress("UnusedReceiverParameter")
fun app.expense3.ExpenseScreens2.showSelector(label: String, selected: String, options: List<String>, onChange: (String) -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    composer.compose { app.expense3.showSelector(label, selected, options, onChange) }

/** A date field (yyyy-MM-dd) in compiled form, as the type fields call it for their date keys. */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun app.expense3.ExpenseScreens2.showCheckField(label: String, value: String, readOnly: Boolean, onChange: (String) -> Unit, composer: Composer, changed: Int, defaults: Int) =
    dateField(label, value, readOnly, onChange, composer, changed, defaults)

/** A date field (yyyy-MM-dd, typed or picked from its calendar icon) in compiled form. */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun app.expense3.ExpenseScreens2.dateField(label: String, value: String, readOnly: Boolean, onChange: (String) -> Unit, composer: Composer, changed: Int, defaults: Int) =
    composer.compose {
        androidx.compose.material3.OutlinedTextField(
            value, onChange, Modifier.fillMaxWidth(), readOnly = readOnly, label = { Text(label) }, placeholder = { Text("年-月-日") }, singleLine = true,
            trailingIcon = { app.expense3.DatePickerButton(label, value, false, onChange) },
        )
    }

/** A text field in compiled form; [numeric] fields take numbers. */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun app.expense3.ExpenseScreens2.showTextField(
    label: String, value: String, onChange: (String) -> Unit, hint: String, numeric: Boolean, maxLength: Int, singleLine: Boolean,
    composer: Composer, changed: Int, defaults: Int,
) = composer.compose {
    androidx.compose.material3.OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, placeholder = { Text(hint) }, singleLine = singleLine,
        keyboardOptions = if (numeric) androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Number) else androidx.compose.foundation.text.KeyboardOptions.Default,
    )
}

/** An invoice as a linked record's key. */
val InvoiceEntity.recordKey: String get() = invoiceId

/** [TextStateSetter] over a typed state, as the lambda classes hand theirs in. */
@Suppress("UNCHECKED_CAST")
fun TextStateSetter(value: androidx.compose.runtime.MutableState<*>, index: Int): (Any?) -> Unit = TextStateSetter(value as androidx.compose.runtime.MutableState<Any?>, index)

/** The expense detail's invoice buttons (ToggleButton): 从票池选择 and 添加发票, as TransitionSpecs holds them. */
object DialogButtonContent {
    @JvmField val confirmLabel: Any = TransitionSpecs.focusSpec
    @JvmField val dismissLabel: Any = TransitionSpecs.scrollSpec
}

/** A draft's saved time. */
val app.expense.Attachment.createdAt: Long get() = updatedAt

/** The editors' index setters ([TextStateSetter]). */
fun StateSetter(state: androidx.compose.runtime.MutableState<*>, index: Int): (Any?) -> Unit = TextStateSetter(state, index)

/** [TextValueSetter] over a typed state. */
@Suppress("UNCHECKED_CAST")
fun TextValueSetter(state: androidx.compose.runtime.MutableState<*>, caseId: Int): TextValueSetter = TextValueSetter(state as androidx.compose.runtime.MutableState<Any?>, caseId)

/** A plain text input in compiled form. */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun app.expense3.FormFields.textInputField(label: String, value: String, onChange: (String) -> Unit, hint: String?, error: String?, composer: Composer, changed: Int) =
    composer.compose {
        androidx.compose.material3.OutlinedTextField(
            value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true, isError = error != null,
            supportingText = error?.let { { Text(it) } }, placeholder = hint?.let { { Text(it) } },
        )
    }

/** The expense editor's lazy items that hold no state. */
object ExpenseEditorSingletons {
    /** 金额以人民币结算… (TransitionSpecs' amount notice). */
    val notice: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = { Slot(TransitionSpecs.pressSpec, this) }
}

/**
 * The enterprise's configured fields of the expense type in [category] (FormFieldConfig.dynamicFields), their
 * values kept in the JSON of [fieldsJson]: kind 0 draws them (options as chips, dates and text as fields), other
 * kinds a panel titled "<类型>信息" around them.
 */
class DynamicFieldsSection(
    private val state: app.expense.sync.AppUiState, private val category: androidx.compose.runtime.MutableState<String>,
    private val fieldsJson: androidx.compose.runtime.MutableState<String>, private val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Unit = composer.compose {
        if (kind != 0) {
            Panel(app.expense3.PermissionUtils.getTypeLabel(state, category.value) + "信息") { DynamicFieldsSection(state, category, fieldsJson, 0)(this, androidx.compose.runtime.currentComposer, 0) }
            return@compose
        }
        val values = runCatching { org.json.JSONObject(fieldsJson.value) }.getOrDefault(org.json.JSONObject())
        for (field in app.expense3.FormFieldConfig.dynamicFields(state, "EXPENSE", category.value)) {
            val set: (String) -> Unit = { fieldsJson.value = values.put(field.key, it).toString() }
            val label = field.label + if (field.required) " *" else ""
            @Suppress("UNCHECKED_CAST")
            val options = field.options as List<String>
            if (options.isNotEmpty()) app.expense3.showSelector(label, values.optString(field.key), options, set)
            else androidx.compose.material3.OutlinedTextField(values.optString(field.key), set, Modifier.fillMaxWidth(), label = { Text(label) })
        }
    }
}

/**
 * composableLambdaInstance for the expense editor's items that are objects with a composable invoke
 * (FormSectionLambda, DraftNoticeItem): the Compose compiler gives such a class no JVM Function3 bridge, so the
 * real ComposableLambda could not call it; a composable lambda that invokes it stands in as the block.
 */
fun composableLambdaInstance(key: Int, tracked: Boolean, block: FormSectionLambda): ComposableLambda =
    lambdaOf(key, tracked) { scope -> block(scope) }

internal fun composableLambdaInstance(key: Int, tracked: Boolean, block: DraftNoticeItem): ComposableLambda =
    lambdaOf(key, tracked) { scope -> block(scope as androidx.compose.foundation.lazy.LazyItemScope) }

/** The real composableLambdaInstance for a block that is a FunctionN on the JVM. */
fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)

private fun lambdaOf(key: Int, tracked: Boolean, body: @Composable (Any?) -> Unit): ComposableLambda =
    body as? ComposableLambda ?: androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, body)

/** An expense's note under the name the expense items read. */
val app.expense.ExpenseEntity.notes: String get() = note

/** An expense's head as a lazy item: amount, status, type, merchant and date. */
class ExpenseHeader(private val expense: app.expense.ExpenseEntity, @Suppress("unused") private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composer.compose {
        Panel(expense.category) {
            Text(money(expense.amountCents), style = MaterialTheme.typography.headlineSmall)
            InfoRow("状态", StatusBadge(expense.status))
            InfoRow("商户", expense.merchant)
            InfoRow("日期", expense.occurredAt.epochDate())
        }
    }
}

/** An expense's note as a lazy item. */
class ExpenseNotesItem(@Suppress("unused") private val viewModel: app.expense.sync.AssistantViewModel, private val expense: app.expense.ExpenseEntity, @Suppress("unused") private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composer.compose { Panel("备注") { Text(expense.note) } }
}

/** An expense's action as a lazy item: editing it ("expense_edit/" + its id through [navigate]). */
class ExpenseActionsItem(
    private val expense: app.expense.ExpenseEntity, private val navigate: (Any?) -> Any?, @Suppress("unused") private val first: Any?,
    @Suppress("unused") private val second: Any?, @Suppress("unused") private val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composer.compose {
        androidx.compose.material3.OutlinedButton({ navigate("expense_edit/" + expense.id) }, Modifier.fillMaxWidth()) { Text("编辑") }
    }
}

/** The invoice editor's field setters ([TextStateSetter]). */
fun FieldValueSetter(state: androidx.compose.runtime.MutableState<*>, index: Int): (Any?) -> Unit = TextStateSetter(state, index)

/**
 * A configured field of [form] in compiled form, as the invoice editor calls it: hidden when the enterprise
 * disabled it, labelled as configured ([fallback] otherwise, " *" when required); [numeric] fields take numbers
 * (amounts), [lines] above 1 makes a taller field.
 */
@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun app.expense3.ApprovalComposables.textField(
    state: app.expense.sync.AppUiState, form: String, key: String, fallback: String, value: String, onChange: (String) -> Unit,
    error: String?, numeric: Boolean, lines: Int, composer: Composer, changed: Int, defaults: Int,
) = composer.compose {
    if (app.expense3.isTypeEnabled(state, form, key, "")) {
        val required = app.expense3.getTypeOptions(state, form, "").firstOrNull { it.key == key }?.required == true
        androidx.compose.material3.OutlinedTextField(
            value, onChange, Modifier.fillMaxWidth(), label = { Text(app.expense3.getTypeLabel(state, form, key, fallback, "") + if (required) " *" else "") },
            isError = error != null, supportingText = error?.let { { Text(it) } }, minLines = lines.coerceAtLeast(1),
            keyboardOptions = if (numeric) androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Decimal) else androidx.compose.foundation.text.KeyboardOptions.Default,
        )
    }
}

/**
 * The invoice editor's list (ExpenseEditorContent variant 1): the original (NameSubmitCallback), the reminder to
 * check a recognised invoice, the draft notice, the face (InvoiceFieldsContent), the invoice type, the parties
 * (EditorSectionLambda) and the verification helpers (EditorPanel); the page adds its save button.
 */
@Suppress("UNCHECKED_CAST", "FunctionName", "UNUSED_PARAMETER")
fun InvoiceFormContent(
    invoice: InvoiceEntity?, state: app.expense.sync.AppUiState, session: app.expense.Attachment?, number: androidx.compose.runtime.MutableState<*>,
    code: androidx.compose.runtime.MutableState<*>, date: androidx.compose.runtime.MutableState<*>, amount: androidx.compose.runtime.MutableState<*>,
    tax: androidx.compose.runtime.MutableState<*>, type: androidx.compose.runtime.MutableState<*>, seller: androidx.compose.runtime.MutableState<*>,
    buyer: androidx.compose.runtime.MutableState<*>, buyerTax: androidx.compose.runtime.MutableState<*>, typeCode: androidx.compose.runtime.MutableState<*>,
    check: androidx.compose.runtime.MutableState<*>, fields: androidx.compose.runtime.MutableState<*>, vm: app.expense.sync.AssistantViewModel,
): (androidx.compose.foundation.lazy.LazyListScope) -> Unit = { list ->
    if (invoice != null && invoice.sourceUri.isNotBlank()) list.item { SlotButton(TransitionSpecs.doubleTapSpec) { NameSubmitCallback(vm, invoice, 2).invoke() } }
    if (invoice != null && app.expense3.sourceLabel(invoice.source) != "手工录入") list.item { InvoiceAmountSection(invoice) }
    list.item { DraftNoticeItem(session, 0)(this) }
    list.item { InvoiceFieldsContent(state, number as androidx.compose.runtime.MutableState<String>, code as androidx.compose.runtime.MutableState<String>, date as androidx.compose.runtime.MutableState<String>, amount as androidx.compose.runtime.MutableState<String>, tax as androidx.compose.runtime.MutableState<String>, 1).invoke(this, androidx.compose.runtime.currentComposer, 0) }
    list.item { FormSectionContent(state, type as androidx.compose.runtime.MutableState<String>, 9).invoke(null, androidx.compose.runtime.currentComposer, 0) }
    list.item { EditorSectionLambda(state, seller as androidx.compose.runtime.MutableState<String>, buyer as androidx.compose.runtime.MutableState<String>, buyerTax as androidx.compose.runtime.MutableState<String>, 7).invoke(this, androidx.compose.runtime.currentComposer, 0) }
    list.item { EditorPanel(state, typeCode as androidx.compose.runtime.MutableState<String>, check as androidx.compose.runtime.MutableState<String>, 3).invoke(this, androidx.compose.runtime.currentComposer, 0) }
}
