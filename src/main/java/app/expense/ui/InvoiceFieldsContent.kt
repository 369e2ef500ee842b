/*
 * Supplies the composable content for the invoice fields section, selected by kind. Any kind other
 * than 0 puts a kind-0 instance of the same class under a fixed heading through
 * ComposeRuntimeHelper.titledSection. Kind 0 emits five inputs in a fixed order: number, code,
 * date, amount and tax. Each input reads its current value from its MutableState and writes edits
 * back through a remembered FieldValueSetter. The draft, a form key and a field key go to
 * ApprovalComposables.textField, and to PermissionUtils.getTypeLabel for the date label.
 */
package app.expense.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.expense3.ApprovalComposables
import app.expense3.ExpenseScreens2
import app.expense3.PermissionUtils
import app.expense.sync.AppUiState
import kotlin.jvm.functions.Function3

/** 发票字段输入列表。 */
@Suppress("LongParameterList", "UNCHECKED_CAST")
class InvoiceFieldsContent(
    val draft: AppUiState,
    val numberState: MutableState<String>,
    val codeState: MutableState<String>,
    val dateState: MutableState<String>,
    val amountState: MutableState<String>,
    val taxState: MutableState<String>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Invoked by Compose; p1 is not read, and p2 and p3 must be a Composer and a Number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Nothing changed: skip this group during recomposition
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Reading the state value during composition makes this content recompose when the
                // number text changes.
                val value = numberState.value
                // Each field sits in its own replace group with a distinct constant key, so the
                // five remembered setters keep separate slots; every start call must stay paired
                // with its end call.
                composer.startReplaceGroup(-661387467)
                // The setter is rebuilt only when the composer reports that numberState changed or
                // nothing is remembered yet; otherwise the same instance is reused, so the text
                // field gets a stable callback.
                val numberChanged = composer.changed(numberState)
                var remembered = composer.rememberedValue()
                if (numberChanged || remembered === Composer.Empty) {
                    // Each field builds its setter with a different second argument, 2 through 6,
                    // alongside its own state.
                    remembered = FieldValueSetter(numberState, 2)
                    composer.updateRememberedValue(remembered)
                }
                // The unchecked cast relies on FieldValueSetter being callable as a function from
                // String to Unit.
                val onValueChange = remembered as (String) -> Unit
                composer.endReplaceGroup()
                ApprovalComposables.textField(draft, "INVOICE", "number", "发票号码", value, onValueChange, null, false, 0, composer, 3512, 448)
                
                val value2 = codeState.value
                composer.startReplaceGroup(-661385165)
                val codeChanged = composer.changed(codeState)
                var remembered2 = composer.rememberedValue()
                if (codeChanged || remembered2 === Composer.Empty) {
                    remembered2 = FieldValueSetter(codeState, 3)
                    composer.updateRememberedValue(remembered2)
                }
                val onValueChange2 = remembered2 as (String) -> Unit
                composer.endReplaceGroup()
                ApprovalComposables.textField(draft, "INVOICE", "invoiceCode", "发票代码（选填）", value2, onValueChange2, null, false, 0, composer, 3512, 448)
                
                // Only the date field has its label computed from draft first; the result then
                // goes to ExpenseScreens2.dateField with the date state and its setter.
                val label = PermissionUtils.getTypeLabel(draft, "INVOICE", "date", "开票日期", "")
                val value3 = dateState.value
                composer.startReplaceGroup(-661382765)
                val dateChanged = composer.changed(dateState)
                var remembered3 = composer.rememberedValue()
                if (dateChanged || remembered3 === Composer.Empty) {
                    remembered3 = FieldValueSetter(dateState, 4)
                    composer.updateRememberedValue(remembered3)
                }
                val onValueChange3 = remembered3 as (String) -> Unit
                composer.endReplaceGroup()
                ExpenseScreens2.dateField(label, value3, false, onValueChange3, composer, 0, 4)
                
                val value4 = amountState.value
                composer.startReplaceGroup(-661380491)
                val amountChanged = composer.changed(amountState)
                var remembered4 = composer.rememberedValue()
                if (amountChanged || remembered4 === Composer.Empty) {
                    remembered4 = FieldValueSetter(amountState, 5)
                    composer.updateRememberedValue(remembered4)
                }
                val onValueChange4 = remembered4 as (String) -> Unit
                composer.endReplaceGroup()
                // Amount and tax pass true where number and code pass false, and they also use
                // different trailing numbers.
                ApprovalComposables.textField(draft, "INVOICE", "amountCents", "价税合计（元）", value4, onValueChange4, null, true, 0, composer, 12586424, 320)
                
                val value5 = taxState.value
                composer.startReplaceGroup(-661378030)
                val taxChanged = composer.changed(taxState)
                var remembered5 = composer.rememberedValue()
                if (taxChanged || remembered5 === Composer.Empty) {
                    remembered5 = FieldValueSetter(taxState, 6)
                    composer.updateRememberedValue(remembered5)
                }
                val onValueChange5 = remembered5 as (String) -> Unit
                composer.endReplaceGroup()
                ApprovalComposables.textField(draft, "INVOICE", "taxCents", "税额（元）", value5, onValueChange5, null, true, 0, composer, 12586424, 320)
            }
            else -> {
                // Runs for every kind except 0.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // A fresh kind-0 instance sharing draft and all five states becomes the section
                // body, so edits made in the inner fields land in the same MutableState objects
                // this instance holds.
                ComposeRuntimeHelper.titledSection(
                    "票面信息",
                    A0.i_2.b(
                        -414697946,
                        InvoiceFieldsContent(draft, numberState, codeState, dateState, amountState, taxState, 0),
                        composer,
                    ),
                    composer,
                    54,
                    0,
                )
            }
        }
    }
}
