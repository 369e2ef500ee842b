package app.expense

import java.util.UUID

/**
 * Amounts are whole cents held as Long; expenseId may be null.
 */
data class InvoiceEntity(
    val invoiceId: String, val expenseId: String?, val invoiceNumber: String, val invoiceCode: String,
    val invoiceType: String, val invoiceTypeCode: String, val amountCents: Long, val invoiceDate: String,
    val seller: String, val buyer: String, val buyerTaxNo: String, val taxCents: Long, val checkCode: String,
    val sourceUri: String, val fileHash: String, val verificationCode: String, val verificationMessage: String,
    val requestCode: String, val invoiceSource: String, val detailsJson: String, val version: Long,
    val createdAt: Long, val fieldsJson: String
) {
    /**
     * Generates a fresh random UUID id, version 1, createdAt from the current epoch millis, and
     * "{}" for fieldsJson. Two invoices built from identical arguments therefore get different ids
     * and are not equal.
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
}
