/*
 * Declares a range with an inclusive upper end and a membership test.
 */
package app.ranges

public interface ClosedRange<T : Comparable<T>> {
    public val endInclusive: T

    public operator fun contains(value: T): Boolean
}
