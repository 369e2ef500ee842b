/*
 * Holds the expense validation policy as an immutable data class: money limits in whole cents,
 * feature switches, a minimum item count and an update time. The typealiases let callers use this
 * one class under other names.
 */
package app.expense

data class Action(
    @JvmField
    val id: String,
    @JvmField
    val attachmentThresholdCents: Long,
    @JvmField
    val singleExpenseLimitCents: Long,
    @JvmField
    val duplicateInvoiceEnabled: Boolean,
    @JvmField
    val merchantRequired: Boolean,
    @JvmField
    val noteRequired: Boolean,
    @JvmField
    val minimumClaimItems: Int,
    @JvmField
    val digitalInvoiceOnly: Boolean,
    @JvmField
    val updatedAt: Long,
) {
    /**
     * Replaces the data-class default so the printed name reads ValidationRulesEntity instead of
     * Action, with every field listed.
     */
    override fun toString(): String =
        "ValidationRulesEntity(id=$id, attachmentThresholdCents=$attachmentThresholdCents, " +
            "singleExpenseLimitCents=$singleExpenseLimitCents, duplicateInvoiceEnabled=$duplicateInvoiceEnabled, " +
            "merchantRequired=$merchantRequired, noteRequired=$noteRequired, " +
            "minimumClaimItems=$minimumClaimItems, digitalInvoiceOnly=$digitalInvoiceOnly, updatedAt=$updatedAt)"
}

/** The single-row validation policy (table validation_rules, id 'active'). */
typealias ValidationRuleEntity = Action
/**
 * AppSettings is the same type again, so values under either alias are interchangeable.
 */
typealias AppSettings = Action
