@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.windy.work

import androidx.work.CoroutineWorker

/**
 * Выполняет [doWork] и передаёт результат или ошибку в [future].
 */
internal suspend fun CoroutineWorker.runStartWork() {
  // Failures from doWork are not rethrown; callers observe them only through future.
  runCatching { future.set(doWork()) }
    .onFailure(future::setException)
}
