/*
 * Builds the text-field content of four editor forms (application, claim, expense, invoice) from
 * one UI state and three string states. invoke branches on variant. Variants 1, 3 and 5, and every
 * other value through else, call PanelComponents.Panel with a title and a new instance at variant
 * 0, 2, 4 or 6 over the same states, wrapped by A0.i_2.b. That inner instance then draws the
 * FormTextField rows. Each row remembers its change callback so the callback object stays the same
 * across recompositions until its state instance changes.
 */
package app.expense.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.expense.sync.AppUiState
import fields.FormFields

// Even variants draw a panel's text fields, odd variants wrap the matching panel in a list item.
class EditorSectionLambda(
    val uiState: AppUiState,
    val firstField: MutableState<String>,
    val secondField: MutableState<String>,
    val thirdField: MutableState<String>,
    val variant: Int
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * rememberedValue returns Any?, so each remembered updater is cast unchecked to (String) ->
     * Unit before it is passed on as a change callback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Branches pair up as 0 with 1, 2 with 3, 4 with 5, and 6 with else; the panel branch of
        // each pair builds the field branch. Any variant other than 0 to 6, such as 7 or -1, falls
        // into else and draws the invoice panel.
        when (variant) {
            0 -> {
                // When changed masked with 0x11 equals 16 and the composer reports skipping, the
                // whole body is skipped and the previous output stays; otherwise every row is
                // composed again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val titleState = firstField
                    val title = titleState.value
                    // Each row's remember sits in its own replace group with a fixed key, so the
                    // three remembered callbacks occupy separate slots; every start must be
                    // matched by the endReplaceGroup below it.
                    composer.startReplaceGroup(1191135767)
                    // Is true when a different MutableState object is passed than in the last
                    // composition, not when only its value changes.
                    val titleChanged = composer.changed(titleState)
                    var titleSetter = composer.rememberedValue()
                    val empty = Composer.Empty
                    // The callback is rebuilt on first composition, when rememberedValue returns
                    // Composer.Empty, or when the state object changed; otherwise the stored
                    // instance is reused, so typing does not create a new callback each time.
                    if (titleChanged || titleSetter === empty) {
                        titleSetter = StateUpdater(titleState, 7)
                        composer.updateRememberedValue(titleSetter)
                    }
                    val onTitleChange = titleSetter as (String) -> Unit
                    composer.endReplaceGroup()
                    // Passes the form key "APPLICATION", the field key "title", the label, the
                    // current value and the callback; null fills the position where variant 4
                    // passes an error text.
                    FormFields.FormTextField(uiState, "APPLICATION", "title", "申请标题", title, onTitleChange, null, false, 0, composer,
                        3512, 448)
                    val reasonState = secondField
                    val reason = reasonState.value
                    composer.startReplaceGroup(1191137944)
                    val reasonChanged = composer.changed(reasonState)
                    var reasonSetter = composer.rememberedValue()
                    if (reasonChanged || reasonSetter === empty) {
                        // Same remember pattern as the title row, with its own group key and
                        // StateUpdater index 8 bound to secondField.
                        reasonSetter = StateUpdater(reasonState, 8)
                        composer.updateRememberedValue(reasonSetter)
                    }
                    val onReasonChange = reasonSetter as (String) -> Unit
                    composer.endReplaceGroup()
                    FormFields.FormTextField(uiState, "APPLICATION", "reason", "申请事由", reason, onReasonChange, null, false, 2,
                        composer, 100666808, 192)
                    val departmentState = thirdField
                    val department = departmentState.value
                    composer.startReplaceGroup(1191140668)
                    val departmentChanged = composer.changed(departmentState)
                    var departmentSetter = composer.rememberedValue()
                    if (departmentChanged || departmentSetter === empty) {
                        // The department row binds thirdField with StateUpdater index 9, so the
                        // three rows map one-to-one onto the three states.
                        departmentSetter = StateUpdater(departmentState, 9)
                        composer.updateRememberedValue(departmentSetter)
                    }
                    val onDepartmentChange = departmentSetter as (String) -> Unit
                    composer.endReplaceGroup()
                    FormFields.FormTextField(uiState, "APPLICATION", "department", "所属部门", department, onDepartmentChange, null, false,
                        0, composer, 3512, 448)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val first = firstField
                    val second = secondField
                    val third = thirdField
                    // A fresh variant 0 instance over the same three states goes through A0.i_2.b
                    // with a fixed key, and the result is the panel's content; the first argument
                    // is the panel title.
                    PanelComponents.Panel("申请信息", A0.i_2.b(418564718, EditorSectionLambda(uiState, first, second, third, 0), composer), composer,
                        54, 0)
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val titleState = firstField
                    val title = titleState.value
                    composer.startReplaceGroup(-1557737597)
                    val titleChanged = composer.changed(titleState)
                    var titleSetter = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (titleChanged || titleSetter === empty) {
                        // Claim rows use StateUpdater indices 13, 14 and 15 and the form key
                        // "CLAIM", in the same order as the application rows.
                        titleSetter = StateUpdater(titleState, 13)
                        composer.updateRememberedValue(titleSetter)
                    }
                    val onTitleChange = titleSetter as (String) -> Unit
                    composer.endReplaceGroup()
                    FormFields.FormTextField(uiState, "CLAIM", "title", "报销标题", title, onTitleChange, null, false, 0, composer, 3512,
                        448)
                    val purposeState = secondField
                    val purpose = purposeState.value
                    composer.startReplaceGroup(-1557735547)
                    val purposeChanged = composer.changed(purposeState)
                    var purposeSetter = composer.rememberedValue()
                    if (purposeChanged || purposeSetter === empty) {
                        purposeSetter = StateUpdater(purposeState, 14)
                        composer.updateRememberedValue(purposeSetter)
                    }
                    val onPurposeChange = purposeSetter as (String) -> Unit
                    composer.endReplaceGroup()
                    // The purpose row passes 2 where title and payee pass 0, the same difference
                    // as the application reason row.
                    FormFields.FormTextField(uiState, "CLAIM", "purpose", "业务事由", purpose, onPurposeChange, null, false, 2, composer,
                        100666808, 192)
                    val payeeState = thirdField
                    val payee = payeeState.value
                    composer.startReplaceGroup(-1557733341)
                    val payeeChanged = composer.changed(payeeState)
                    var payeeSetter = composer.rememberedValue()
                    if (payeeChanged || payeeSetter === empty) {
                        payeeSetter = StateUpdater(payeeState, 15)
                        composer.updateRememberedValue(payeeSetter)
                    }
                    val onPayeeChange = payeeSetter as (String) -> Unit
                    composer.endReplaceGroup()
                    FormFields.FormTextField(uiState, "CLAIM", "payee", "收款人", payee, onPayeeChange, null, false, 0, composer, 3512, 448)
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val first = firstField
                    val second = secondField
                    val third = thirdField
                    // Wraps the variant 2 claim rows under their own panel title and key.
                    PanelComponents.Panel("报销信息", A0.i_2.b(-1595001784, EditorSectionLambda(uiState, first, second, third, 2), composer), composer,
                        54, 0)
                }
            }
            4 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Variant 4 has only two rows: merchant from firstField and note from
                    // secondField. thirdField is never edited here; it is read as error text.
                    val merchantState = firstField
                    val merchant = merchantState.value
                    composer.startReplaceGroup(1324215298)
                    val merchantChanged = composer.changed(merchantState)
                    var merchantSetter = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (merchantChanged || merchantSetter === empty) {
                        merchantSetter = StateUpdater(merchantState, 29)
                        composer.updateRememberedValue(merchantSetter)
                    }
                    val onMerchantChange = merchantSetter as (String) -> Unit
                    composer.endReplaceGroup()
                    // thirdField is read through a read-only State view, and its value is passed
                    // as the error argument to both rows, so one value reaches merchant and note
                    // alike.
                    val errorState: State<String> = thirdField
                    val merchantError = errorState.value
                    FormFields.FormTextField(uiState, "EXPENSE", "merchant", "商户或收款方", merchant, onMerchantChange, merchantError,
                        false, 0, composer, 3512, 384)
                    val noteState = secondField
                    val note = noteState.value
                    composer.startReplaceGroup(1324217534)
                    val noteChanged = composer.changed(noteState)
                    var noteSetter = composer.rememberedValue()
                    if (noteChanged || noteSetter === empty) {
                        // The note row binds with FieldStateUpdater index 0 rather than
                        // StateUpdater, unlike the merchant row above it.
                        noteSetter = FieldStateUpdater(noteState, 0)
                        composer.updateRememberedValue(noteSetter)
                    }
                    val onNoteChange = noteSetter as (String) -> Unit
                    composer.endReplaceGroup()
                    // Reads the same errorState again, so noteError holds the same value as
                    // merchantError in a single composition.
                    val noteError = errorState.value
                    FormFields.FormTextField(uiState, "EXPENSE", "note", "备注", note, onNoteChange, noteError, false, 2, composer, 100666808,
                        128)
                }
            }
            5 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val first = firstField
                    val second = secondField
                    val third = thirdField
                    // Wraps the variant 4 expense rows in a panel.
                    PanelComponents.Panel("基本信息", A0.i_2.b(-1315147882, EditorSectionLambda(uiState, first, second, third, 4), composer), composer,
                        54, 0)
                }
            }
            6 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val sellerState = firstField
                    val seller = sellerState.value
                    composer.startReplaceGroup(-661368715)
                    val sellerChanged = composer.changed(sellerState)
                    var sellerSetter = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (sellerChanged || sellerSetter === empty) {
                        // Invoice rows bind with FieldStateUpdater indices 8, 9 and 10 under the
                        // form key "INVOICE".
                        sellerSetter = FieldStateUpdater(sellerState, 8)
                        composer.updateRememberedValue(sellerSetter)
                    }
                    val onSellerChange = sellerSetter as (String) -> Unit
                    composer.endReplaceGroup()
                    FormFields.FormTextField(uiState, "INVOICE", "seller", "销售方", seller, onSellerChange, null, false, 0, composer, 3512,
                        448)
                    val buyerState = secondField
                    val buyer = buyerState.value
                    composer.startReplaceGroup(-661366732)
                    val buyerChanged = composer.changed(buyerState)
                    var buyerSetter = composer.rememberedValue()
                    if (buyerChanged || buyerSetter === empty) {
                        buyerSetter = FieldStateUpdater(buyerState, 9)
                        composer.updateRememberedValue(buyerSetter)
                    }
                    val onBuyerChange = buyerSetter as (String) -> Unit
                    composer.endReplaceGroup()
                    FormFields.FormTextField(uiState, "INVOICE", "buyer", "购买方", buyer, onBuyerChange, null, false, 0, composer, 3512,
                        448)
                    val taxNoState = thirdField
                    val taxNo = taxNoState.value
                    composer.startReplaceGroup(-661364457)
                    val taxNoChanged = composer.changed(taxNoState)
                    var taxNoSetter = composer.rememberedValue()
                    if (taxNoChanged || taxNoSetter === empty) {
                        taxNoSetter = FieldStateUpdater(taxNoState, 10)
                        composer.updateRememberedValue(taxNoSetter)
                    }
                    val onTaxNoChange = taxNoSetter as (String) -> Unit
                    composer.endReplaceGroup()
                    // The third state is stored under the field key "buyerTaxNo", not "taxNo".
                    FormFields.FormTextField(uiState, "INVOICE", "buyerTaxNo", "购买方税号", taxNo, onTaxNoChange, null,
                        false, 0, composer, 3512, 448)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val first = firstField
                    val second = secondField
                    val third = thirdField
                    // Else wraps a variant 6 instance, so the invoice rows are drawn for variant 7
                    // or any other unlisted value.
                    PanelComponents.Panel("购销方", A0.i_2.b(408850926, EditorSectionLambda(uiState, first, second, third, 6), composer), composer, 54, 0)
                }
            }
        }
    }
}
