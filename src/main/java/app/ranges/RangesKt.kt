package app.ranges

/**
 * Returns the larger of two values.
 */
public fun maxInt(a: Int, b: Int): Int = Math.max(a, b)

/**
 * Returns the larger of two values.
 */
public fun maxLong(a: Long, b: Long): Long = Math.max(a, b)

/**
 * Returns the smaller of two values.
 */
public fun minInt(a: Int, b: Int): Int = Math.min(a, b)

/**
 * Returns the smaller of two values.
 */
public fun minLong(a: Long, b: Long): Long = Math.min(a, b)

public inline fun Int.coerceInInt(minimumValue: Int, maximumValue: Int): Int {
    // Reversed bounds throw. Equal bounds always return that bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * Returns a progression from this value down to the specified [to] value with the step -1.
 */
public infix fun Int.downToInt(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 *
 * If the [to] value is less than or equal to `this` value, then the returned range is empty.
 */
public infix fun Int.untilInt(to: Int): IntRange {
    // to - 1 would wrap to Int.MAX_VALUE when to is Int.MIN_VALUE, so that case returns EMPTY. For
    // example, 3 untilInt 7 gives 3..6.
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, to - 1)
}
