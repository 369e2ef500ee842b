/*
 * One Comparator whose rule is picked by the constructor's integer; each mode casts both arguments
 * to its own type, so arguments of another type throw ClassCastException, and any unlisted mode
 * compares NamedItem names.
 */
package app.sort

import android.util.Size
import items.NamedItem
import layout.LayoutItem
import ordering.Keys
import sorting.SortKey
import kotlin.math.sign

class SortingComparator(private val comparatorType: Int) : Comparator<Any?> {
    override fun compare(p1: Any?, p2: Any?): Int {
        return when (comparatorType) {
            0 -> {
                val arr1 = p1 as ByteArray
                val arr2 = p2 as ByteArray

                // Shorter arrays sort first; equal lengths compare the first differing byte as
                // signed, so [1, -1] comes before [1, 2] since -1 - 2 = -3.
                if (arr1.size == arr2.size) {
                    arr1.indices.firstOrNull { i -> arr1[i] != arr2[i] }
                        ?.let { i -> arr1[i] - arr2[i] }
                        ?: 0
                } else {
                    arr1.size - arr2.size
                }
            }
            1 -> {
                // Orders by the layer's top row, then by key() on ties.
                with(p1 as LayoutItem) {
                    val myTop = state.layer.topRow
                    val otherTop = (p2 as LayoutItem).state.layer.topRow
                    if (myTop == otherTop) key().compareTo((p2 as LayoutItem).key())
                    else myTop.compareTo(otherTop)
                }
            }
            2 -> Keys.categoryComparator(p1, p2)
            3 -> {
                // Orders by second minus first of each pair: (2, 5) gives 3 and (0, 1) gives 1, so
                // the result 2 puts (0, 1) first.
                val first = p1 as Pair<*, *>
                val second = p2 as Pair<*, *>
                (first.second as Number).toInt() - (first.first as Number).toInt() -
                        ((second.second as Number).toInt() - (second.first as Number).toInt())
            }
            4 -> {
                // Areas are multiplied as Long, so 50000 x 50000 does not wrap, and sign reduces
                // the difference to -1, 0 or 1.
                val first = p1 as Size
                val second = p2 as Size
                (first.width.toLong() * first.height - second.width.toLong() * second.height).sign
            }
            5 -> {
                val first = p1 as SortKey
                val second = p2 as SortKey

                first.value.compareTo(second.value)
            }
            else -> {
                val first = p1 as NamedItem
                val second = p2 as NamedItem

                first.name.compareTo(second.name)
            }
        }
    }
}
