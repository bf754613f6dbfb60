package app.billing.retry

import kotlin.math.pow
import kotlinx.coroutines.delay

suspend fun connectionRetryCoroutine(block: () -> Unit) {
    val count = RetryAttemptCounter.counter.getAndIncrement()
    // The counter starts at 1, so there are at most four retries: 1 s, 2 s, 4 s, 8 s.
    if (count < 5) {
        // Exponential backoff: 500 ms times 2 to the power of the attempt count.
        val timeout =
            (2f.pow(count) * 500).toLong()
        delay(timeout)
        block()
    }
}
