/*
 * Turns the current form fields into a draft JSON object and submits it through the assistant view
 * model when invoked, so it fits wherever a no-argument callback is expected. Mode 0 builds a
 * claim draft tagged "CLAIM"; every other mode builds an application draft tagged "APPLICATION".
 * The same six states feed either builder, and callback, label and formState pass through
 * unchanged.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.ApplicationEntity
import app.expense.ClaimEntity
import app.expense.sync.AssistantViewModel
import app.expense3.InvoiceOptions
import org.json.JSONObject

class DraftSubmitAction(
    private val actions: AssistantViewModel,
    private val callback: String,
    private val extra: Any?,
    private val label: String,
    private val formState: () -> Unit,
    private val composable: MutableState<String>,
    private val view: MutableState<String>,
    private val layout: MutableState<String?>,
    private val argument: MutableState<String>,
    private val options: MutableState<*>,
    private val details: MutableState<*>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The id is the version of the entity being edited, or null when extra is null;
                // extra must be a ClaimEntity or null here, or the cast throws.
                val id = (extra as ClaimEntity?)?.version
                val draftJson: JSONObject = InvoiceOptions.claimDraftJson(
                    composable,
                    view,
                    layout,
                    argument,
                    options,
                    details
                )
                actions.submitOperation("CLAIM", callback, id, draftJson, label, formState)
            }
            else -> {
                val id = (extra as ApplicationEntity?)?.version
                val draftJson: JSONObject = InvoiceOptions.applicationDraftJson(
                    composable,
                    view,
                    layout,
                    argument,
                    options,
                    details
                )
                actions.submitOperation("APPLICATION", callback, id, draftJson, label, formState)
            }
        }
    }
}
