/*
 * Builds the amount and date section of the expense editor. Variant 1 is the list item: it creates
 * a variant-0 instance over the same states and hands it to Panel as remembered composable
 * content. Variant 0 draws the amount field, an optional receipts-total note and the date field.
 * Field labels come from the form configuration, keyed on the value in merchantState. Each change
 * handler is cached in the composer and rebuilt only when its state object changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.expense.ui

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import app.expense.sync.AppUiState
import app.expense3.ExpenseScreens2
import app.expense3.FormFieldConfig
import app.expense3.FormFields

/**
 * Variant 0 is the content of the amount panel; any other variant is the list item that wraps it in a [Panel].
 */
class ExpenseAmountPanel(
    private val store: AppUiState,
    private val amountState: MutableState<String>,
    private val receipts: List<*>,
    private val totalCents: Long,
    private val dateState: MutableState<String>,
    private val merchantState: MutableState<String>,
    private val variant: Int,
) : (Any?, Composer, Int) -> Unit {

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The label is looked up for the EXPENSE amountCents field, passing a default
                    // label string and the current value of merchantState.
                    val amountLabel = FormFieldConfig.fieldLabel(store, "EXPENSE", "amountCents", "金额", merchantState.value)
                    val amount = amountState.value
                    composer.startReplaceGroup(1324191872)
                    // The setter is cached in a composer slot. It is recreated only when
                    // amountState is a different object or nothing has been remembered yet, so
                    // plain recompositions hand textInputField the same callback instance.
                    val amountChanged = composer.changed(amountState)
                    var onAmountChange = composer.rememberedValue()
                    if (amountChanged || onAmountChange == Composer.Empty) {
                        onAmountChange = TextValueSetter(amountState, 27)
                        composer.updateRememberedValue(onAmountChange)
                    }
                    composer.endReplaceGroup()
                    @Suppress("UNCHECKED_CAST")
                    FormFields.textInputField(amountLabel, amount, onAmountChange as (String) -> Unit, null, null, composer, 0)
                    composer.startReplaceGroup(1324192407)
                    // The note appears only when at least one receipt is selected. It shows
                    // totalCents as currency and says the expense amount may be adjusted while the
                    // receipt originals and their face amounts stay unchanged.
                    if (!receipts.isEmpty()) {
                        val text = "所选票据合计 ${formatCurrency(totalCents)}。实际费用可调整，票据原件和票面金额保持不变。"
                        val style = (composer.consume(LocalTypography) as Typography).bodySmall
                        Text(
                            text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                            composer, 0, 0, 65534,
                        )
                    }
                    composer.endReplaceGroup()
                    // Uses the same lookup as the amount label, for the occurredAt field.
                    val dateLabel = FormFieldConfig.fieldLabel(store, "EXPENSE", "occurredAt", "消费日期", merchantState.value)
                    val date = dateState.value
                    composer.startReplaceGroup(1324199006)
                    // Same caching as the amount setter, keyed on dateState.
                    val dateChanged = composer.changed(dateState)
                    var onDateChange = composer.rememberedValue()
                    if (dateChanged || onDateChange == Composer.Empty) {
                        onDateChange = TextValueSetter(dateState, 28)
                        composer.updateRememberedValue(onDateChange)
                    }
                    composer.endReplaceGroup()
                    @Suppress("UNCHECKED_CAST")
                    ExpenseScreens2.dateField(dateLabel, date, false, onDateChange as (String) -> Unit, composer, 0, 4)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The inner content shares every state object with this item, so edits made
                    // inside the panel reach whoever owns those states.
                    val content = ExpenseAmountPanel(store, amountState, receipts, totalCents, dateState, merchantState, 0)
                    Panel(null, rememberComposableLambda(1866638673, true, content, composer), composer, 48, 1)
                }
            }
        }
    }
}
