package app.expense.sync

import app.expense.ExpenseEntity

/** The text a list joins for an item: a document number as it is. */
class ItemTextMapper(@Suppress("unused") private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = item.toString()
}

/** The key of a lazy list's row: an expense's id. */
class ResponseMapper(@Suppress("unused") private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as ExpenseEntity).id
}
