/*
 * Helpers over a slice of an array given by an offset and a length: compare the slice with a list,
 * render it as text, or set a range of slots to null.
 */
package app.expense3

internal fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
    if (length != other.size) return false
    for (index in 0 until length) {
        if (array[offset + index] != other.get(index)) return false
    }
    return true
}

internal fun arrayToString(array: Array<Any?>, offset: Int, length: Int, collection: Collection<*>): String {
    // The capacity guess is two brackets plus three characters per element. For example, a length
    // of 4 gives 14.
    val result = StringBuilder(2 + (3 * length))
    result.append("[")
    for (i in 0..length + -1) {
        if (i > 0) {
            result.append(", ")
        }
        val element: Any? = array[offset + i]
        // The identity check keeps a collection that holds itself from recursing into its own
        // toString.
        if (element === collection)
            result.append("(this Collection)")
        else
            result.append(element)
    }
    result.append("]")
    return result.toString()
}

internal fun fillNulls(array: Array<Any?>, from: Int, to: Int) {
    for (i in from until to) {
        array[i] = null
    }
}
