/*
 * Compares items by a sort kind fixed at construction. Each kind casts both items to the type it
 * expects, so using it on a list of another type throws ClassCastException.
 */
package app.expense.ui

import app.expense.BusinessRuleEntity
import app.expense.ExpenseEntity

class SortComparator(
    private val sortKind: Int
) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (sortKind) {
            // Newest first.
            0 -> compareValues((o2 as BusinessRuleEntity).createdAt, (o1 as BusinessRuleEntity).createdAt)
            // Pending entries first.
            1 -> compareValues((o1 as StatusEntry).status != "PENDING", (o2 as StatusEntry).status != "PENDING")
            // Kind 2 orders the same way as kind 1: false sorts before true, so a PENDING entry
            // compares below any other status, and two non-pending entries tie.
            2 -> compareValues((o1 as StatusEntry).status != "PENDING", (o2 as StatusEntry).status != "PENDING")
            // Largest second value first.
            3 -> compareValues((o2 as Pair<*, *>).second as Long?, (o1 as Pair<*, *>).second as Long?)
            // Newest first.
            else -> compareValues((o2 as ExpenseEntity).createdAt, (o1 as ExpenseEntity).createdAt)
        }
    }
}
