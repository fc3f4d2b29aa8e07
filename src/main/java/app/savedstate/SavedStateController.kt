/*
 * Wraps a SavedStateRegistry for a SavedStateOwner and drives it through attach, restore and save.
 * performAttach must run while the owner's lifecycle is still INITIALIZED; it adds a Recreator
 * observer and attaches the registry to that lifecycle. performRestore attaches first if needed
 * and refuses once the owner has reached STARTED, while performSave writes registry state into the
 * given bundle.
 */
package app.savedstate

import android.os.Bundle
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateController private constructor(
  private val owner: SavedStateOwner
) {

  private var attached: Boolean = false
  private val savedStateController: SavedStateRegistry =
      SavedStateRegistry()

  fun getSavedStateController(): SavedStateRegistry = savedStateController

  @MainThread fun performAttach() {
    val lifecycle = owner.lifecycle
    check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
      "Restarter must be created only during owner's initialization stage"
    }
    lifecycle.addObserver(Recreator(owner))
    savedStateController.performAttach(lifecycle)

    attached = true
  }

  @MainThread fun performRestore(savedState: Bundle?) {
    // Attaching here lets an owner that only calls performRestore still get the Recreator and an
    // attached registry.
    if (!attached) performAttach()

    owner.lifecycle.let { lifecycle ->
      check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        "performRestore cannot be called when owner is ${lifecycle.currentState}"
      }
    }

    savedStateController.performRestore(savedState)
  }

  @MainThread fun performSave(outBundle: Bundle) {
    savedStateController.performSave(outBundle)
  }

  companion object {

    @JvmStatic
    fun create(owner: SavedStateOwner): SavedStateController =
        SavedStateController(owner)
  }
}
