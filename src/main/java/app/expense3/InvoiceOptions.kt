package app.expense3

import androidx.compose.runtime.MutableState
import org.json.JSONArray
import org.json.JSONObject

// the drafts of the claim and application editors.

/**
 * The application editor's draft (SaveApplicationDraftJob, DraftSubmitAction). These keys must match the names
 * JsonFieldGetter reads back when the draft is restored.
 */
fun applicationDraftJson(title: MutableState<*>, reason: MutableState<*>, department: MutableState<*>, details: MutableState<*>, trips: MutableState<*>, fields: MutableState<*>): JSONObject = JSONObject()
    .put("title", title.value).put("reason", reason.value).put("department", department.value)
    .put("detailsJson", details.value).put("tripsJson", trips.value).put("fieldsJson", fields.value)

object InvoiceOptions {
    /**
     * The claim editor's draft (DraftSubmitAction, ExpenseScreens.submitClaim). DraftFieldReader reads back the
     * title, purpose, application and custom fields; the editor the payee and the chosen expenses.
     */
    fun claimDraftJson(title: MutableState<*>, purpose: MutableState<*>, applicationId: MutableState<*>, payee: MutableState<*>, fields: MutableState<*>, expenseIds: MutableState<*>): JSONObject = JSONObject()
        .put("title", title.value).put("purpose", purpose.value).put("applicationId", applicationId.value ?: "").put("payee", payee.value)
        .put("fieldsJson", fields.value).put("expenseIds", (expenseIds.value as? String)?.let { JSONArray(it) } ?: JSONArray((expenseIds.value as Collection<*>).toList()))

    fun applicationDraftJson(title: MutableState<*>, reason: MutableState<*>, department: MutableState<*>, details: MutableState<*>, trips: MutableState<*>, fields: MutableState<*>): JSONObject =
        app.expense3.applicationDraftJson(title, reason, department, details, trips, fields)
}
