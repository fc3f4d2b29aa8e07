package reflect

/**
 * Information about a class whose instances are of type [T].
 */
interface ClassInfo<out T : Any> : Classifier {
    /**
     * The simple name of the class; may be null.
     */
    val simpleName: String?

    /**
     * Returns whether [value] is an instance of this class.
     */
    fun isInstance(value: Any?): Boolean

    /**
     * The fully qualified name of the class; may be null.
     */
    val qualifiedName: String?
}
