/*
 * Narrows SavedStateRegistryOwner so implementers expose their registry through an explicit
 * override.
 */
package app.savedstate

import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

interface SavedStateOwner : SavedStateRegistryOwner {
    override fun getSavedStateRegistry(): SavedStateRegistry
}
