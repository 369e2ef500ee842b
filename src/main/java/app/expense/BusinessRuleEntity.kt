package app.expense

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/** A configurable business rule (table business_rules), checked by ExpenseRules on claims, expenses and invoices. */
@Entity(tableName = "business_rules")
data class BusinessRuleEntity(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val name: String,
    val scope: String,
    val field: String,
    val operator: String,
    val value: String,
    val category: String = "",
    val severity: String = "BLOCK",
    val enabled: Boolean = true,
    val sourceText: String,
    val source: String,
    val version: Long = 1,
    val createdAt: Long = System.currentTimeMillis(),
)
