/*
 * Room entity for one row of the "expenses" table, keyed by a string id. Every column is non-null
 * except invoiceNumber and attachmentUri. @JvmField exposes each property to Java as a public
 * field instead of a getter.
 */
package app.expense

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "expenses")
data class ExpenseEntity(
    @JvmField
    @PrimaryKey val id: String,
    @JvmField
    val category: String,
    @JvmField
    val merchant: String,
    @JvmField
    val amountCents: Long,
    @JvmField
    val occurredAt: Long,
    @JvmField
    val invoiceNumber: String?,
    @JvmField
    val note: String,
    @JvmField
    val attachmentUri: String?,
    @JvmField
    val status: String,
    @JvmField
    val createdAt: Long,
    @JvmField
    val invoiceType: String,
    @JvmField
    val fieldsJson: String,
    @JvmField
    val currency: String,
    @JvmField
    val version: Long
) {
    /**
     * Fills status with "AVAILABLE", createdAt with the current wall-clock millis, currency with
     * "CNY" and version with 1. invoiceType defaults to "UNSPECIFIED", the same defaults the
     * migration gives existing rows.
     */
    constructor(
        id: String, category: String, merchant: String, amountCents: Long, occurredAt: Long,
        invoiceNumber: String?, note: String, attachmentUri: String?, invoiceType: String = "UNSPECIFIED",
        fieldsJson: String
    ) : this(id, category, merchant, amountCents, occurredAt, invoiceNumber, note, attachmentUri, "AVAILABLE",
        System.currentTimeMillis(), invoiceType, fieldsJson, "CNY", 1)
}
