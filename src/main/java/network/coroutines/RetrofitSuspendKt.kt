package network.coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * Suspends and resumes the caller with [x] from a [Dispatchers.Default] thread
 * instead of throwing it directly.
 */
suspend fun suspendAndThrow(x: Exception) {
    // Returning COROUTINE_SUSPENDED means the caller never sees the exception synchronously; it
    // arrives only on resumption.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        Dispatchers.Default.dispatch(continuation.context) {
            // intercepted() resumes through the caller's own dispatcher, not on the Default
            // thread.
            continuation.intercepted().resumeWithException(x)
        }
        COROUTINE_SUSPENDED
    }
}
