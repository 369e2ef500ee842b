/*
 * Saves an invoice draft. When invoked, it gathers the twelve draft field states into one JSON
 * payload with buildInvoiceJson. It then submits that payload to the view model as an INVOICE
 * operation on invoiceId. The stored invoice's version, if there is one, becomes the base version.
 * draftKey and onDone are passed through unchanged as the operation's disk draft key and success
 * callback.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.InvoiceEntity
import app.expense.sync.AssistantViewModel
import app.expense3.buildInvoiceJson

class InvoiceSaveAction3(
    private val viewModel: AssistantViewModel,
    private val invoiceId: String,
    private val invoice: InvoiceEntity?,
    private val draftKey: String,
    private val onDone: () -> Unit,
    private val draftValue1: MutableState<String>,
    private val draftValue2: MutableState<String>,
    private val draftValue3: MutableState<String>,
    private val draftValue4: MutableState<String>,
    private val draftValue5: MutableState<String>,
    private val draftValue6: MutableState<String>,
    private val draftValue7: MutableState<String>,
    private val draftValue8: MutableState<String>,
    private val draftValue9: MutableState<String>,
    private val draftValue10: MutableState<String>,
    private val draftValue11: MutableState<String>,
    private val draftValue12: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // This is null when no stored invoice was given, so the operation then carries no base
        // version.
        val version = invoice?.version
        val json = buildInvoiceJson(
            draftValue1 = draftValue1,
            draftValue2 = draftValue2,
            draftValue3 = draftValue3,
            draftValue4 = draftValue4,
            draftValue5 = draftValue5,
            draftValue6 = draftValue6,
            draftValue7 = draftValue7,
            draftValue8 = draftValue8,
            draftValue9 = draftValue9,
            draftValue10 = draftValue10,
            draftValue11 = draftValue11,
            draftValue12 = draftValue12
        )

        // onDone is never called here. It is only passed on as onSuccess, so whether and when it
        // runs depends on submitOperation.
        viewModel.submitOperation(
            objectType = "INVOICE",
            objectId = invoiceId,
            baseVersion = version,
            payloadJson = json,
            diskDraftKey = draftKey,
            onSuccess = onDone
        )
    }
}
