package app.ranges

/**
 * The ints from [first] to [last] going by [step]; [last] is the last value the step reaches
 * within the closed range. IntRange is the step-1 case.
 */
open class IntProgression internal constructor(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
    }

    val first: Int = start

    val last: Int = when {
        step > 0 && start < endInclusive -> (endInclusive - (endInclusive.toLong() - start) % step).toInt()
        step < 0 && start > endInclusive -> (endInclusive + (start.toLong() - endInclusive) % -step.toLong()).toInt()
        else -> endInclusive
    }

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    companion object {
        fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression =
            IntProgression(rangeStart, rangeEnd, step)
    }
}
