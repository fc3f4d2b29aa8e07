/*
 * Represents a closed Int range with step 1, which is empty when first is greater than last.
 */
package app.ranges

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {

    override val endInclusive: Int get() = last

    val start: Int get() = first

    override fun contains(value: Int): Boolean = first <= value && value <= last

    /**
     * All empty ranges are equal, e.g. IntRange(5, 3) equals EMPTY (1..0), and hashCode returns -1
     * for each of them to match.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
