package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one worker type with its injected dependencies; WorkerFactory holds one per worker class.
 */
interface ChildWorkerFactory {
    fun createWorker(context: Context, params: WorkerParameters): ListenableWorker
}
