/*
 * Cancellation hook that removes the given runnable from the context's handler, whatever the
 * cause.
 */
package app.thread.dispatch

internal class RemoveCallbackAction(
    private val handlerContext: HandlerContext,
    private val callback: Runnable
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        handlerContext.handler.removeCallbacks(callback)
    }
}
