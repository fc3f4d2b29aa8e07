/*
 * Supplies RandomProvider with a per-thread java.util.Random, which initialValue creates on each
 * thread's first access.
 */
package app.random

import java.util.Random

internal class ThreadLocalRandomProvider : RandomProvider() {

    private val storage = ThreadLocalRandomStorage()

    override val random: Random
        get() = storage.get()

    private class ThreadLocalRandomStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}
