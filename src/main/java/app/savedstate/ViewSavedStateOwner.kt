/*
 * Stores a SavedStateOwner, or null to clear it, under the view-tree saved-state tag.
 */
package app.savedstate

import android.view.View
import androidx.savedstate.R

@JvmName("set")
fun View.set(owner: SavedStateOwner?) {
  setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
