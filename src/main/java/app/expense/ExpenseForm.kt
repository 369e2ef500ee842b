package app.expense

import org.json.JSONObject

/**
 * An expense as a form gives it, before it has an id. The expense row has no column for the
 * invoice source or the application it came from, so [toEntity] keeps those with its fields.
 */
data class ExpenseForm(
    val category: String,
    val merchant: String,
    val amountCents: Long,
    val occurredAt: Long,
    val note: String,
    val invoiceNumber: String? = null,
    val attachmentUri: String? = null,
    val fieldsJson: String = "{}",
    val invoiceSourceId: String? = null,
    val applicationId: String? = null,
) {
    fun toEntity(id: String): ExpenseEntity {
        val fields = JSONObject(fieldsJson)
        invoiceSourceId?.let { fields.put("invoiceSourceId", it) }
        applicationId?.let { fields.put("applicationId", it) }
        return ExpenseEntity(id, category, merchant, amountCents, occurredAt, invoiceNumber, note, attachmentUri, fieldsJson = fields.toString())
    }
}

/** [ExpenseRepository.insertExpense] with the form's fields as named arguments. */
suspend fun ExpenseRepository.insertExpense(
    category: String,
    merchant: String,
    amountCents: Long,
    invoiceSourceId: String?,
    note: String,
    applicationId: String?,
    occurredAt: Long,
    invoiceNumber: String?,
    fieldsJson: String = "{}",
): ActionResult = insertExpense(
    ExpenseForm(category, merchant, amountCents, occurredAt, note, invoiceNumber, fieldsJson = fieldsJson, invoiceSourceId = invoiceSourceId, applicationId = applicationId)
)
