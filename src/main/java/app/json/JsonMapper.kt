/*
 * Converts expense, application, invoice, claim and business-rule entities from org.json objects,
 * and all but claims back to JSON. Readers use getString or getLong for required keys, which throw
 * JSONException when a key is absent. They use optString, optLong or optBoolean with defaults for
 * the rest, and the local optString also turns JSON null into the default. Writers chain
 * JSONObject.put with fixed key names, some of which differ from the property names, so a reader
 * and its writer must be changed together. Short overloads named after each entity pick a
 * converter by parameter type.
 */
package app.json

import app.expense.ApplicationEntity
import app.expense.BusinessRuleEntity
import app.expense.ClaimEntity
import app.expense.ExpenseEntity
import app.expense.InvoiceEntity
import org.json.JSONArray
import org.json.JSONObject

/**
 * Has no state, so every function depends only on its arguments, apart from reading the clock when
 * createdAt is missing.
 */
object JsonMapper {

    /**
     * Throws JSONException when id or totalCents is missing; other fields fall back to defaults,
     * and createdAt is read from the "createdAt" key.
     */
    fun toReport(json: JSONObject): ApplicationEntity {
        // Example: {"id":"a1","totalCents":1200} yields status "DRAFT", version 1, detailsJson and
        // tripsJson "[]", fieldsJson "{}", empty number, title, reason and department, and
        // createdAt set to the current time.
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

    fun toExpense(json: JSONObject): ExpenseEntity {
        // Four keys are required: id, category, amountCents and occurredAt. A blank invoiceNumber
        // or attachmentUri becomes null, and so does one that is absent or JSON null. Other text
        // fields fall back to the defaults shown, such as currency "CNY".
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
     * A null expenseId is written as JSONObject.NULL, so the key stays present, and invoice(obj)
     * reads it back as null. Keys such as "number", "type", "typeCode", "date" and "source" differ
     * from the property names and match what invoice(obj) reads.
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
            .put("createdAt", invoice.createdAt)

    fun <T> parseList(json: JSONObject, key: String, transform: (JSONObject) -> T): List<T> {
        // optJSONArray gives null when the key is missing, holds JSON null or holds a non-array,
        // and each of these yields an empty list.
        val array = json.optJSONArray(key) ?: JSONArray()
        // Elements keep their array order, and getJSONObject throws JSONException if any element
        // is not an object. Example: two objects under key give a list of two transformed items.
        return (0 until array.length()).map { index -> transform(array.getJSONObject(index)) }
    }

    /**
     * Writes the same thirteen keys that rule(obj) reads, under the same names as the properties.
     */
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
        // The isNull check comes first because org.json's optString can return the text "null" for
        // a JSON null value. A number or boolean under the key is returned as its text form.
        return if (json.isNull(key)) default else json.optString(key, default)
    }

    // Only "id" is required; getString throws JSONException without it. A blank expenseId
    // becomes null, and fieldsJson is read from "fieldsJson".
    fun invoice(obj: JSONObject): InvoiceEntity =
        InvoiceEntity(
            invoiceId = obj.getString("id"),
            expenseId = optString(obj, "expenseId", "").ifBlank { null },
            invoiceNumber = optString(obj, "number", ""),
            invoiceCode = optString(obj, "invoiceCode", ""),
            invoiceType = optString(obj, "type", "UNSPECIFIED"),
            invoiceTypeCode = optString(obj, "typeCode", ""),
            amountCents = obj.optLong("amountCents"),
            invoiceDate = optString(obj, "date", ""),
            seller = optString(obj, "seller", ""),
            buyer = optString(obj, "buyer", ""),
            buyerTaxNo = optString(obj, "buyerTaxNo", ""),
            taxCents = obj.optLong("taxCents"),
            checkCode = optString(obj, "checkCode", ""),
            sourceUri = optString(obj, "sourceUri", ""),
            fileHash = optString(obj, "fileHash", ""),
            verificationCode = optString(obj, "verificationCode", "UNVERIFIED"),
            verificationMessage = optString(obj, "verificationMessage", "尚未验真"),
            requestCode = optString(obj, "requestCode", ""),
            invoiceSource = optString(obj, "source", "手工录入"),
            detailsJson = optString(obj, "detailsJson", "{}"),
            version = obj.optLong("version", 1L),
            createdAt = obj.optLong("createdAt", System.currentTimeMillis()),
            fieldsJson = optString(obj, "fieldsJson", "{}"),
        )

    /**
     * Five keys are required: id, name, scope, field and operator. When absent, enabled defaults
     * to true, severity to "BLOCK" and version to 1.
     */
    fun rule(obj: JSONObject): BusinessRuleEntity =
        BusinessRuleEntity(
            id = obj.getString("id"),
            name = obj.getString("name"),
            scope = obj.getString("scope"),
            field = obj.getString("field"),
            operator = obj.getString("operator"),
            value = optString(obj, "value", ""),
            category = optString(obj, "category", ""),
            severity = optString(obj, "severity", "BLOCK"),
            enabled = obj.optBoolean("enabled", true),
            sourceText = optString(obj, "sourceText", ""),
            source = optString(obj, "source", ""),
            version = obj.optLong("version", 1L),
            createdAt = obj.optLong("createdAt", System.currentTimeMillis()),
        )

    /**
     * Only id and totalCents are required. submittedAt and paidAt are null when the key is missing
     * or JSON null, because isNull covers both cases; otherwise optLong returns 0 for a value it
     * cannot read as a number. Example: {"id":"c1","totalCents":300,"applicationId":""} gives
     * applicationId null, status "DRAFT" and payee "超级体验账号".
     */
    fun claim(obj: JSONObject): ClaimEntity =
        ClaimEntity(
            claimId = obj.getString("id"),
            claimNumber = optString(obj, "number", ""),
            claimTitle = optString(obj, "title", ""),
            totalCents = obj.getLong("totalCents"),
            status = optString(obj, "status", "DRAFT"),
            submittedAt = if (obj.isNull("submittedAt")) null else obj.optLong("submittedAt"),
            version = obj.optLong("version", 1L),
            createdAt = obj.optLong("createdAt", System.currentTimeMillis()),
            applicationId = optString(obj, "applicationId", "")
            .ifBlank { null },
            purpose = optString(obj, "purpose", ""),
            payee = optString(obj, "payee", "超级体验账号"),
            paymentReference = optString(obj, "paymentReference", ""),
            paidAt = if (obj.isNull("paidAt")) null else obj.optLong("paidAt"),
            fieldsJson = optString(obj, "fieldsJson", "{}"),
        )

    /**
     * The reader and writer overloads share a name and are chosen by argument type, so
     * expense(json) and expense(entity) are inverse calls.
     */
    fun expense(json: JSONObject): ExpenseEntity = toExpense(json)

    fun expense(expense: ExpenseEntity): JSONObject = expenseToJson(expense)

    fun application(json: JSONObject): ApplicationEntity = toReport(json)

    fun application(application: ApplicationEntity): JSONObject = reportToJson(application)

    /**
     * Pairs with invoice(obj) above. Every key this writes is read back there, so a round trip
     * keeps each field, except that an empty expenseId returns as null.
     */
    fun invoice(invoice: InvoiceEntity): JSONObject = invoiceToJson(invoice)

    fun rule(rule: BusinessRuleEntity): JSONObject = ruleToJson(rule)
}
