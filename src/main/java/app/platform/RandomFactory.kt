package app.platform

import app.random.RandomSource
import app.random2.ThreadLocalRandomProvider

/**
 * Gives the platform's random source: one generator per thread (ThreadLocalRandom).
 */
internal object RandomFactory {
    fun create(): RandomSource = ThreadLocalRandomProvider()
}
