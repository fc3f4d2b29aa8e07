package app.ranges

/**
 * Common base of the range helper objects (RangesImpl).
 */
internal abstract class RangesBase
