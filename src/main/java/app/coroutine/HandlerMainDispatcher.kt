/*
 * Bridges coroutines to an Android Handler: dispatch posts each block, and delays go through
 * postDelayed.
 */
package app.coroutine

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Main dispatcher that posts to the given main-thread [handler]; its [immediate] form runs the
 * block in place when already on the handler's thread.
 */
internal class HandlerMainDispatcher(
    private val handler: Handler,
    private val invokeImmediately: Boolean = false
) : MainDispatcher() {

    /**
     * The non-immediate instance builds its immediate twin, while the immediate one returns
     * itself, so the twins do not nest.
     */
    override val immediate: MainCoroutineDispatcher =
        if (invokeImmediately) this else HandlerMainDispatcher(handler, true)

    /**
     * The immediate form skips dispatch only when already on the handler's looper.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // Resumes undispatched because the handler already runs the block on its own thread.
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        handler.postDelayed(block, timeMillis)
        // Cancelling removes the pending runnable, so a cancelled continuation is not resumed.
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }
}
