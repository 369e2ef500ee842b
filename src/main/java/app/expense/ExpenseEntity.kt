package app.expense

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "expenses")
data class ExpenseEntity(
    @PrimaryKey val id: String,
    val category: String,
    val merchant: String,
    val amountCents: Long,
    val occurredAt: Long,
    val invoiceNumber: String?,
    val note: String,
    val attachmentUri: String?,
    val status: String,
    val createdAt: Long,
    val invoiceType: String,
    val fieldsJson: String,
    val currency: String,
    val version: Long
) {
    /**
     * Sets status to AVAILABLE, createdAt to the current time, currency to CNY and version to 1.
     * Currency and version match the defaults that migration step 3 gives existing rows.
     */
    constructor(
        id: String, category: String, merchant: String, amountCents: Long, occurredAt: Long,
        invoiceNumber: String?, note: String, attachmentUri: String?, invoiceType: String = "UNSPECIFIED",
        fieldsJson: String
    ) : this(id, category, merchant, amountCents, occurredAt, invoiceNumber, note, attachmentUri, "AVAILABLE",
        System.currentTimeMillis(), invoiceType, fieldsJson, "CNY", 1)
}
