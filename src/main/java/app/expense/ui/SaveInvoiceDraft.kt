/*
 * An autosave step for an invoice draft. When run in a coroutine it does nothing if the UI is busy
 * or paused; otherwise it waits half a second, builds JSON from twelve mutable field states with
 * buildInvoiceJson, and passes the result to the view model's saveDraft under the INVOICE kind.
 * All inputs are captured at construction, and the field states reach buildInvoiceJson only after
 * the wait.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.expense.InvoiceEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense3.buildInvoiceJson

class SaveInvoiceDraft(
    val uiState: AppUiState,
    val paused: MutableState<Boolean>,
    val viewModel: AssistantViewModel,
    val draftId: String,
    val invoice: InvoiceEntity?,
    val countLabel: String,
    val draftValue1: MutableState<String>,
    val draftValue2: MutableState<String>,
    val draftValue3: MutableState<String>,
    val draftValue4: MutableState<String>,
    val draftValue5: MutableState<String>,
    val draftValue6: MutableState<String>,
    val draftValue7: MutableState<String>,
    val draftValue8: MutableState<String>,
    val draftValue9: MutableState<String>,
    val draftValue10: MutableState<String>,
    val draftValue11: MutableState<String>,
    val draftValue12: MutableState<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Busy and paused are checked once, before the delay, so the whole save is skipped if
        // either is set when the step starts.
        if (uiState.busy || paused.value) return
        // wait briefly so rapid edits are saved once
        delay(500L)
        // With no invoice, version is null and saveDraft receives null for it.
        val version = invoice?.version
        val composable = buildInvoiceJson(
            draftValue1, draftValue2, draftValue3, draftValue4, draftValue5, draftValue6,
            draftValue7, draftValue8, draftValue9, draftValue10, draftValue11, draftValue12
        )
        viewModel.saveDraft("INVOICE", draftId, version, composable, countLabel)
    }
}
