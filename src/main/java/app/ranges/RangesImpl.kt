/*
 * Gathers Int and Long min, max and clamping helpers, plus builders for progressions and ranges.
 */
package app.ranges

internal object RangesImpl : RangesBase() {

    fun maxInt(a: Int, b: Int): Int = if (a >= b) a else b

    fun maxLong(a: Long, b: Long): Long = if (a >= b) a else b

    fun minInt(a: Int, b: Int): Int = if (a <= b) a else b

    fun minLong(a: Long, b: Long): Long = if (a <= b) a else b

    fun coerceInInt(value: Int, minimum: Int, maximum: Int): Int {
        // Clamps value into minimum..maximum, e.g. 15 in 0..10 gives 10, and an inverted range
        // throws.
        if (minimum > maximum) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
        if (value < minimum) return minimum
        if (value > maximum) return maximum
        return value
    }

    fun downToInt(from: Int, to: Int): IntProgression =
        IntProgression.fromClosedRange(from, to, -1)

    /**
     * Computing to - 1 would overflow at Int.MIN_VALUE, so that case returns EMPTY. Otherwise,
     * from 0 until 5 gives 0..4.
     */
    fun untilInt(from: Int, to: Int): IntRange =
        if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(from, to - 1)

}
