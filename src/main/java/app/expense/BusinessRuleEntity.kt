package app.expense

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/** A configurable business rule (table business_rules), checked by ExpenseRules on claims, expenses and invoices. */
@Entity(tableName = "business_rules")
data class BusinessRuleEntity(
    @PrimaryKey @JvmField val id: String = UUID.randomUUID().toString(),
    @JvmField val name: String,
    @JvmField val scope: String,
    @JvmField val field: String,
    @JvmField val operator: String,
    @JvmField val value: String,
    @JvmField val category: String = "",
    @JvmField val severity: String = "BLOCK",
    @JvmField val enabled: Boolean = true,
    @JvmField val sourceText: String,
    @JvmField val source: String,
    @JvmField val version: Long = 1,
    @JvmField val createdAt: Long = System.currentTimeMillis(),
)

typealias BusinessRule = BusinessRuleEntity
