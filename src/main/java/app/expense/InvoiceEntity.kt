/*
 * Holds one invoice as immutable values, exposed as Java fields. A second constructor fills in the
 * id, version and creation time itself. Short-name getters read the prefixed fields, and type
 * aliases let the same class serve as both Invoice and ExpenseItem.
 */
package app.expense

import java.util.UUID

data class InvoiceEntity(
    @JvmField val invoiceId: String, @JvmField val expenseId: String?, @JvmField val invoiceNumber: String, @JvmField val invoiceCode: String,
    @JvmField val invoiceType: String, @JvmField val invoiceTypeCode: String, @JvmField val amountCents: Long, @JvmField val invoiceDate: String,
    @JvmField val seller: String, @JvmField val buyer: String, @JvmField val buyerTaxNo: String, @JvmField val taxCents: Long, @JvmField val checkCode: String,
    @JvmField val sourceUri: String, @JvmField val fileHash: String, @JvmField val verificationCode: String, @JvmField val verificationMessage: String,
    @JvmField val requestCode: String, @JvmField val invoiceSource: String, @JvmField val detailsJson: String, @JvmField val version: Long,
    @JvmField val createdAt: Long, @JvmField val fieldsJson: String
) {
    /**
     * Creates a random UUID id, sets version to 1, sets createdAt to the current time in millis
     * and stores "{}" as fieldsJson. Only expenseId, number, amountCents, date and seller have no
     * default. A call that gives just those gets an UNSPECIFIED type, zero tax, an UNVERIFIED code
     * and "{}" details; expenseId may be null.
     */
    constructor(expenseId: String?, number: String, invoiceCode: String = "", type: String = "UNSPECIFIED",
        typeCode: String = "", amountCents: Long, date: String, seller: String, buyer: String = "",
        buyerTaxNo: String = "", taxCents: Long = 0, checkCode: String = "", sourceUri: String = "",
        fileHash: String = "", verificationCode: String = "UNVERIFIED",
        verificationMessage: String = "尚未验真", requestCode: String = "",
        source: String = "手工录入", detailsJson: String = "{}"
    ) : this(UUID.randomUUID().toString(), expenseId, number, invoiceCode, type, typeCode,
        amountCents, date, seller, buyer, buyerTaxNo, taxCents, checkCode, sourceUri, fileHash,
        verificationCode, verificationMessage, requestCode, source, detailsJson, 1L,
        System.currentTimeMillis(), "{}")

    // The invoice's face fields under the short names some readers use.
    val id: String get() = invoiceId
    val number: String get() = invoiceNumber
    val type: String get() = invoiceType
    val typeCode: String get() = invoiceTypeCode
    val date: String get() = invoiceDate
    val source: String get() = invoiceSource
}

/** An invoice of the pool, as the workflows name it. */
typealias Invoice = InvoiceEntity
/**
 * A second alias for the same class, so code that speaks of expense items works on invoice
 * records.
 */
typealias ExpenseItem = InvoiceEntity
