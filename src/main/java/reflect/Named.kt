package reflect

/**
 * An object that has a [name].
 */
interface Named<out R> {
    /**
     * The name of the implementing object.
     */
    public val name: String
}
