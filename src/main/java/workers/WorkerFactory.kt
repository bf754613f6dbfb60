package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * WorkManager's factory for the app: the worker class name picks the ChildWorkerFactory that
 * builds it. A class with no entry returns null, so WorkManager falls back to its default.
 */
class WorkerFactory(
    private val workerFactories: Map<String, Provider<ChildWorkerFactory>>
) : androidx.work.WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val factory = workerFactories[workerClassName] ?: return null
        return factory.get().createWorker(appContext, workerParameters)
    }
}
