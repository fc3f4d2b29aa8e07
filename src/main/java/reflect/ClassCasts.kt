package reflect

/**
 * Casts the given object to the type represented by this class, throwing [ClassCastException]
 * if it is not an instance of it.
 */
public fun <T : Any> ClassInfo<T>.cast(value: Any?): T = if (isInstance(value))
    /**
     * This cast is unchecked, so the isInstance test above is the only runtime type check.
     */
    value as T else throw ClassCastException("Value cannot be cast to $qualifiedName")
