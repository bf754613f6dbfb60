/*
 * Exposes a coroutine Job as a ListenableFuture; every future call delegates to an inner
 * SettableFuture, while the Job's completion handler mirrors its cancellation or failure into that
 * future.
 */
package app.windy.work

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

internal class WorkerFuture<R : Any>(val job: Job) : ListenableFuture<R> {
  private val future = SettableFuture.create<R>()

  init {
    job.invokeOnCompletion {
      when {
        // A normal finish requires the value to be set already, else require throws.
        it == null             -> require(future.isDone)
        // Cancellation cancels the future; other failures set their cause, or the throwable itself
        // when there is none.
        it is CancellationException -> future.cancel(true)
        else                   -> future.setException(it.cause ?: it)
      }
    }
  }

  override fun addListener(listener: Runnable, executor: Executor) =
    future.addListener(listener, executor)

  override fun cancel(mayInterruptIfRunning: Boolean): Boolean = future.cancel(mayInterruptIfRunning)

  override fun get(): R = future.get()

  override fun isCancelled(): Boolean = future.isCancelled

  override fun get(timeout: Long, unit: TimeUnit): R = future.get(timeout, unit)

  override fun isDone(): Boolean = future.isDone
}
