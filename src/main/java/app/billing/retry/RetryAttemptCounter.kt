/*
 * Holds one shared atomic attempt count, starting at 1, for connectionRetryCoroutine.
 */
package app.billing.retry

import java.util.concurrent.atomic.AtomicInteger

internal object RetryAttemptCounter {
    val counter = AtomicInteger(1)
}
