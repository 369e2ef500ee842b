package app.json

import app.expense.ApplicationEntity
import app.expense.BusinessRuleEntity
import app.expense.ExpenseEntity
import app.expense.InvoiceEntity
import org.json.JSONArray
import org.json.JSONObject

/**
 * Inbound mappers tolerate missing optional keys, but the outbound mappers do not write every
 * field they read.
 */
object JsonMapper {

    /**
     * Throws JSONException when id or totalCents is missing; other fields fall back to defaults,
     * and createdAt is read from the "createdAt" key.
     */
    fun toReport(json: JSONObject): ApplicationEntity {
        return ApplicationEntity(
            applicationId = json.getString("id"),
            number = optString(json, "number", ""),
            title = optString(json, "title", ""),
            reason = optString(json, "reason", ""),
            department = optString(json, "department", ""),
            applicant = optString(json, "applicant", "超级体验账号"),
            detailsJson = optString(json, "detailsJson", "[]"),
            tripsJson = optString(json, "tripsJson", "[]"),
            totalCents = json.getLong("totalCents"),
            status = optString(json, "status", "DRAFT"),
            version = json.optLong("version", 1),
            createdAt = json.optLong("createdAt", System.currentTimeMillis()),
            fieldsJson = optString(json, "fieldsJson", "{}")
        )
    }

    /**
     * Writes neither number, applicant, status nor createdAt, so a round trip through toReport
     * resets those to their defaults.
     */
    fun reportToJson(application: ApplicationEntity) =
        JSONObject()
            .put("fieldsJson", application.fieldsJson)
            .put("id", application.applicationId)
            .put("title", application.title)
            .put("reason", application.reason)
            .put("department", application.department)
            .put("detailsJson", application.detailsJson)
            .put("tripsJson", application.tripsJson)
            .put("totalCents", application.totalCents)
            .put("version", application.version)

    /**
     * id, category, amountCents and occurredAt are required; blank invoiceNumber and attachmentUri
     * are stored as null rather than empty.
     */
    fun toExpense(json: JSONObject): ExpenseEntity {
        return ExpenseEntity(
            id = json.getString("id"),
            category = json.getString("category"),
            merchant = optString(json, "merchant", ""),
            amountCents = json.getLong("amountCents"),
            occurredAt = json.getLong("occurredAt"),
            invoiceNumber = optString(json, "invoiceNumber", "").ifBlank { null },
            note = optString(json, "note", ""),
            status = optString(json, "status", "AVAILABLE"),
            invoiceType = optString(json, "invoiceType", "UNSPECIFIED"),
            fieldsJson = optString(json, "fieldsJson", "{}"),
            attachmentUri = optString(json, "attachmentUri", "").ifBlank { null },
            currency = optString(json, "currency", "CNY"),
            version = json.optLong("version", 1),
            createdAt = json.optLong("createdAt", System.currentTimeMillis())
        )
    }

    /**
     * Writes every field that toExpense reads, so a round trip keeps the stored expense; a null
     * invoiceNumber or attachmentUri is left out and reads back as null.
     */
    fun expenseToJson(expense: ExpenseEntity) =
        JSONObject()
            .put("id", expense.id)
            .put("category", expense.category)
            .put("merchant", expense.merchant)
            .put("amountCents", expense.amountCents)
            .put("occurredAt", expense.occurredAt)
            .put("note", expense.note)
            .put("fieldsJson", expense.fieldsJson)
            .put("currency", expense.currency)
            .put("version", expense.version)
            .put("status", expense.status)
            .put("invoiceNumber", expense.invoiceNumber)
            .put("invoiceType", expense.invoiceType)
            .put("attachmentUri", expense.attachmentUri)
            .put("createdAt", expense.createdAt)

    /**
     * JSONObject.NULL keeps the "expenseId" key present as null; putting a Kotlin null would drop
     * the key.
     */
    fun invoiceToJson(invoice: InvoiceEntity) =
        JSONObject()
            .put("fieldsJson", invoice.fieldsJson)
            .put("id", invoice.invoiceId)
            .put("expenseId", invoice.expenseId ?: JSONObject.NULL)
            .put("number", invoice.invoiceNumber)
            .put("invoiceCode", invoice.invoiceCode)
            .put("type", invoice.invoiceType)
            .put("typeCode", invoice.invoiceTypeCode)
            .put("amountCents", invoice.amountCents)
            .put("date", invoice.invoiceDate)
            .put("seller", invoice.seller)
            .put("buyer", invoice.buyer)
            .put("buyerTaxNo", invoice.buyerTaxNo)
            .put("taxCents", invoice.taxCents)
            .put("checkCode", invoice.checkCode)
            .put("sourceUri", invoice.sourceUri)
            .put("fileHash", invoice.fileHash)
            .put("verificationCode", invoice.verificationCode)
            .put("verificationMessage", invoice.verificationMessage)
            .put("requestCode", invoice.requestCode)
            .put("source", invoice.invoiceSource)
            .put("detailsJson", invoice.detailsJson)
            .put("version", invoice.version)

    fun <T> parseList(json: JSONObject, key: String, transform: (JSONObject) -> T): List<T> {
        // A missing key or a non-array value yields an empty list.
        val array = json.optJSONArray(key) ?: JSONArray()
        // Throws JSONException if an element is not an object; output keeps array order.
        return (0 until array.length()).map { index -> transform(array.getJSONObject(index)) }
    }

    fun ruleToJson(rule: BusinessRuleEntity) =
        JSONObject()
            .put("id", rule.id)
            .put("name", rule.name)
            .put("scope", rule.scope)
            .put("field", rule.field)
            .put("operator", rule.operator)
            .put("value", rule.value)
            .put("category", rule.category)
            .put("severity", rule.severity)
            .put("sourceText", rule.sourceText)
            .put("source", rule.source)
            .put("version", rule.version)
            .put("enabled", rule.enabled)
            .put("createdAt", rule.createdAt)

    /** Returns [default] when the key is missing or holds JSON null. */
    fun optString(json: JSONObject, key: String, default: String): String {
        // Non-string values come back in string form, so the number 12 becomes "12".
        return if (json.isNull(key)) default else json.optString(key, default)
    }
}
