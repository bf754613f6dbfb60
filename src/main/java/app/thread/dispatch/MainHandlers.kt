/*
 * Builds the main-thread dispatcher from a handler on the main looper, made asynchronous where the
 * platform allows it.
 */
package app.thread.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching leaves Main null if building the handler or the context throws.
     */
    val Main: HandlerDispatcherBase? = runCatching {
        HandlerContext(createMainHandler(Looper.getMainLooper()))
    }.getOrNull()

    @JvmField
    val INITIAL_FLAG = 0

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        return when {
            // API 28 and up use Handler.createAsync. Older levels try the (Looper, Callback,
            // Boolean) constructor with true, and fall back to a plain Handler only when that
            // constructor is missing.
            Build.VERSION.SDK_INT >= 28 -> {
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                method.invoke(null, looper) as Handler
            }
            else -> {
                try {
                    val method = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                    method.newInstance(looper, null, true)
                } catch (noSuchMethodException: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        }
    }
}
