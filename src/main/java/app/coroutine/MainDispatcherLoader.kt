/*
 * Builds the process-wide main dispatcher from a Handler on the main Looper, preferring an
 * asynchronous Handler, and leaves main null if building it throws.
 */
@file:JvmName("MainDispatcherLoader")

package app.coroutine

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlin.jvm.JvmField

@Volatile
private var choreographer: Choreographer? = null

//由主线程Handler创建的调度器，创建失败时为null
@JvmField
val main: MainDispatcher? = try {
    HandlerMainDispatcher(createHandler(Looper.getMainLooper(), true))
} catch (e: Throwable) {
    // Any failure while building the handler leaves main null, so callers must check for null.
    null
}

@VisibleForTesting
fun createHandler(looper: Looper, async: Boolean): Handler {
    // When async is requested, the static Handler.createAsync is called by reflection, and a plain
    // Handler on the same looper is used if that method does not exist.
    return if (async) {
        // 反射获取Handler的方法createAsync(looper),返回一个异步的Handler
        try {
            (Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            ).invoke(null, looper) as Handler)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    } else {
        Handler(looper)
    }
}
