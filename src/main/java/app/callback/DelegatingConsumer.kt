/*
 * Forwards each accepted value to the listener given through setListener; calling accept before
 * one is set throws NullPointerException.
 */
package app.callback

import androidx.core.util.Consumer

class DelegatingConsumer<T> : Consumer<T> {
    private var listener: Consumer<T>? = null

    fun setListener(listener: Consumer<T>) {
        this.listener = listener
    }

    override fun accept(o: T) {
        if (listener == null) throw NullPointerException("Listener is not set.")
        listener!!.accept(o)
    }
}
