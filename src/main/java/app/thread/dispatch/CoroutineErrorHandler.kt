/*
 * On API levels 26 and 27 only, passes coroutine exceptions to the pre-handler returned by
 * Thread.getUncaughtExceptionPreHandler, which is found by reflection; on other levels it does
 * nothing. The lookup runs once and its result is cached in _preHandler.
 */
package app.thread.dispatch

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Holds this as a marker meaning the lookup has not run yet, then holds the found Method or
     * null; null makes later calls skip forwarding without trying the lookup again.
     */
    @Volatile
    @Suppress("PrivatePropertyName")
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 26 && sdkInt < 28) {
            val preHandler = _preHandler
            val uncaughtExceptionHandler: Any?
            val preHandlerMethod: Method? = if (preHandler !== this) {
                preHandler as Method?
            } else {
                try {
                    val method = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                    // The method is invoked with a null receiver below, so only a public static
                    // one is kept.
                    val isPreHandlerValid = Modifier.isPublic(method.modifiers) && Modifier.isStatic(method.modifiers)
                    if (isPreHandlerValid) method else null
                } catch (throwable: Throwable) {
                    null
                }.also {
                    _preHandler = it
                }
            }
            uncaughtExceptionHandler = preHandlerMethod?.invoke(null)
            val uncaughtExceptionHandlerImpl = uncaughtExceptionHandler as? Thread.UncaughtExceptionHandler
            uncaughtExceptionHandlerImpl?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
