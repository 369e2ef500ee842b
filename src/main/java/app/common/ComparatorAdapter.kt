package app.common

/** A comparator handed on to [comparator]; [kind] names the list it sorts. */
class ComparatorAdapter(@Suppress("UNUSED_PARAMETER") kind: Int, private val comparator: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = comparator.compare(a, b)
}
