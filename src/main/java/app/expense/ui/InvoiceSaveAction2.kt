/*
 * Saves an invoice from the editor's text states. It parses the amount and tax into cents, builds
 * the invoice from the existing row or a fresh one, and resets verification when an existing
 * invoice's face fields changed. It then hands the save, plus an optional follow-up draft task, to
 * the view model's busy runner. Any parsing or building failure becomes an input message.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.Attachment
import app.expense.InvoiceEntity
import app.expense.sync.AssistantViewModel
import app.expense.sync.SaveInvoiceAction
import app.expense2.ExpenseTypes
import java.math.BigDecimal

internal class InvoiceSaveAction2(
    private val savingState: MutableState<Boolean>,
    private val existingInvoice: InvoiceEntity?,
    private val invoiceId: String,
    private val viewModel: AssistantViewModel,
    attachment: Attachment?,
    private val ledgerId: String?,
    private val attachmentId: String?,
    private val invoiceNumberState: MutableState<String>,
    private val amountState: MutableState<String>,
    private val numberState: MutableState<String>,
    private val sellerState: MutableState<String>,
    private val buyerState: MutableState<String>,
    private val dateState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val categoryState: MutableState<String>,
    private val currencyCodeState: MutableState<String>,
    private val statusState: MutableState<String>,
    private val remarksState: MutableState<String>,
    private val taxIdState: MutableState<String>
) : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        // The flag is cleared before any parsing, so it ends up false even when validation fails
        // below.
        savingState.value = false
        try {
            // The amount is read from invoiceNumberState and the tax from amountState, so each
            // check below compares these states against the matching entity fields.
            val parsedAmount = ExpenseTypes.parseAmountCents(invoiceNumberState.value)
            // Converts the tax to cents exactly: "12.34" gives 1234, while "12.345" becomes
            // 1234.5, and longValueExact throws ArithmeticException, which the catch below turns
            // into a message. In the identity check, BigDecimal equality depends on scale, so
            // "12.3" does not equal 12.30 and counts as a change.
            val taxCents = BigDecimal(amountState.value).movePointRight(2).longValueExact()
            
            // Any edit to the invoice face resets its verification state.
            val identityChanged: Boolean = existingInvoice != null && !(
                numberState.value == existingInvoice.invoiceNumber &&
                dateState.value == existingInvoice.invoiceCode &&
                BigDecimal(invoiceNumberState.value) == BigDecimal.valueOf(existingInvoice.amountCents, 2) &&
                sellerState.value == existingInvoice.invoiceDate &&
                descriptionState.value == existingInvoice.buyer &&
                buyerState.value == existingInvoice.seller &&
                categoryState.value == existingInvoice.invoiceTypeCode &&
                currencyCodeState.value == existingInvoice.invoiceType &&
                statusState.value == existingInvoice.buyerTaxNo &&
                taxCents == existingInvoice.taxCents &&
                remarksState.value == existingInvoice.checkCode
            )
            
            // A new invoice is seeded with the required constructor fields; the copy below
            // overwrites them all.
            val baseInvoice = existingInvoice ?: InvoiceEntity(
                expenseId = invoiceId,
                number = numberState.value,
                amountCents = parsedAmount,
                date = sellerState.value,
                seller = buyerState.value
            )
            
            // For a new invoice, identityChanged is false, so it keeps whatever verification
            // values the fresh entity has.
            val updated = baseInvoice.copy(
                invoiceNumber = numberState.value,
                invoiceCode = dateState.value,
                invoiceType = currencyCodeState.value,
                invoiceTypeCode = categoryState.value,
                amountCents = parsedAmount,
                invoiceDate = sellerState.value,
                seller = buyerState.value,
                buyer = descriptionState.value,
                buyerTaxNo = statusState.value,
                taxCents = taxCents,
                checkCode = remarksState.value,
                verificationCode = if (identityChanged) "UNVERIFIED" else baseInvoice.verificationCode,
                verificationMessage = if (identityChanged) "票面已修改，请重新验真" else baseInvoice.verificationMessage,
                fieldsJson = taxIdState.value
            )
            
            // The follow-up task exists only when an attachment id was given, and it falls back to
            // the invoice's own id when ledgerId is null.
            val postSaveTask = attachmentId?.let { att ->
                AssistantViewModel.draftIdentity(viewModel, "INVOICE", ledgerId ?: updated.invoiceId, att)
            }
            viewModel.runBusy(
                task = SaveInvoiceAction(
                    viewModel = viewModel,
                    invoice = updated,
                    postSaveTask = postSaveTask
                ),
                message = "正在校验并保存发票"
            )
        } catch (e: Throwable) {
            // Catches every Throwable, including NumberFormatException from an empty or
            // non-numeric field. If the exception has no message, a fixed amount-format prompt is
            // shown instead.
            viewModel.setInputMessage(e.message ?: "请核对金额格式")
        }
    }
}
