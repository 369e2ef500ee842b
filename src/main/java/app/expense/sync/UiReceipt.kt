/*
 * Display fields for one receipt row, with the amount held in cents.
 */
package app.expense.sync

data class UiReceipt(
    val title: String,
    val subtitle: String,
    val status: String,
    val amountCents: Long,
    val kind: String,
    val id: String,
)
