/*
 * Declares a suspending fetch for an owner and a plain store method for data.
 */
package app.source

interface RemoteSource {
    suspend fun fetch(owner: Any?)

    fun store(data: Any?)
}
