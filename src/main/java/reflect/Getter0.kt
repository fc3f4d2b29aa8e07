package reflect

import app.function.Function0

/**
 * A readable value that is obtained with [get]; [getter] returns its [Accessor].
 */
interface Getter0<out V> : Readable<V>, Function0<V> {
    /**
     * Returns the value.
     */
    fun get(): V

    /**
     * Returns the accessor of this value.
     */
    fun getter(): Accessor<V>

    /**
     * Accessor pairs a name with a zero-argument call that yields the same type V.
     */
    interface Accessor<out V> : NamedFunction<V>, Function0<V>
}
