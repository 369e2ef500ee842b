package app.expense.sync

/**
 * All lists hold Any?, so readers must cast each row.
 */
data class Rows(
    val e: List<Any?>,
    val c: List<Any?>,
    val a: List<Any?>,
    val logs: List<Any?>,
    val items: List<Any?>,
    val sessions: List<Any?>,
)
