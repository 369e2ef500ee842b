/*
 * Adapts a list to an index-taking callback that only touches the element at the given index and
 * returns null.
 */
package app.expense.ui

class ListItemGetter(
    val items: List<*>,
    val kind: Int,
) : Function1<Any?, Any?> {
    // Reads the item at the index (out-of-range indices throw); the result itself is always null.
    override fun invoke(p1: Any?): Any? {
        // Every kind branch is identical; p1 must be a Number, and a fractional one is truncated
        // by toInt, e.g. 2.7 reads index 2.
        when (kind) {
            0 -> {
                val index = (p1 as Number).toInt()
                items[index]
                return null
            }
            1 -> {
                val index = (p1 as Number).toInt()
                items[index]
                return null
            }
            2 -> {
                val index = (p1 as Number).toInt()
                items[index]
                return null
            }
            else -> {
                val index = (p1 as Number).toInt()
                items[index]
                return null
            }
        }
    }
}
