package reflect

/**
 * A value of type [V] that can be read, such as a [Getter0].
 */
interface Readable<out V>
