// Adapter: kotlin.ranges.IntRange under its R8 name l4.b_2, as Java files iterate it.
package l4

class b_2(private val range: IntRange) : Iterable<Int> by range
