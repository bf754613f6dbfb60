/*
 * Resumes a continuation with Unit without dispatching again; with supplies handlerContext as the
 * dispatcher that resumeUndispatched requires.
 */
package app.thread.dispatch

import kotlinx.coroutines.CancellableContinuation

internal class ResumeRunnable(
    private val continuation: CancellableContinuation<Unit>,
    private val handlerContext: HandlerContext
) : Runnable {
    override fun run() {
        with(handlerContext) { continuation.resumeUndispatched(Unit) }
    }
}
