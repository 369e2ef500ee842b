/*
 * Numeric helpers: the larger or smaller of two floats, clamping into inclusive bounds for Double,
 * Float, Int, Long and a float range, a progression that steps by two, and a half-open int range.
 */
package app.expense3

fun maxFloat(d: Float, d1: Float): Float {
    // On a tie, d is returned. Comparisons with NaN are false, so maxFloat(NaN, 1f) gives NaN
    // while maxFloat(1f, NaN) gives 1f.
    return if (d < d1) d1 else d
}

fun minFloat(d: Float, d1: Float): Float {
    return if (d > d1) d1 else d
}

fun coerceInDouble(d: Double, d1: Double, d2: Double): Double {
    // Equal bounds are allowed and return that bound. For example, coerceInDouble(5.0, 0.0, 3.0)
    // gives 3.0, and a minimum above the maximum throws.
    if (d1 > d2) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $d2 is less than minimum $d1.")
    return if (d < d1) d1 else if (d > d2) d2 else d
}

fun coerceInFloat(d: Float, d1: Float, d2: Float): Float {
    if (d1 > d2) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $d2 is less than minimum $d1.")
    return if (d < d1) d1 else if (d > d2) d2 else d
}

fun coerceInInt(i: Int, i1: Int, i2: Int): Int =
    if (i1 > i2) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $i2 is less than minimum $i1.") else if (i < i1) i1 else if (i > i2) i2 else i

fun coerceInLong(j: Long, j1: Long, j2: Long): Long {
    if (j1 > j2) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $j2 is less than minimum $j1.")
    return if (j < j1) j1 else if (j > j2) j2 else j
}

fun coerceInRange(f: Float, range: ClosedFloatingPointRange<Float>): Comparable<*> {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    // Each bound test pairs two comparisons, so a NaN input matches neither branch and is returned
    // as is. The result is boxed as a Comparable.
    return if (f <= range.start && !(range.start <= f)) range.start else if (range.endInclusive <= f && !(f <= range.endInclusive)) range.endInclusive else f
}

/** Same bounds as [progression], stepping by 2 in the direction of its step. */
fun reversed(progression: IntRange): IntProgression {
    // An IntRange always has step 1, so the step here is 2. fromClosedRange then trims the last
    // element to the step, e.g. 0..5 gives 0, 2, 4.
    val step = if (progression.step > 0) 2 else -2
    return IntProgression.fromClosedRange(progression.first, progression.last, step)
}

fun until(i: Int, i2: Int): IntRange =
    if (i2 > Int.MIN_VALUE) i..i2 - 1 else IntRange.EMPTY
