/*
 * WorkManager job, built by Hilt with context and parameters assisted and the repository injected,
 * that fetches the supported regions once per run.
 */
package wind.hub.ui.sync

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import supportedregions.SupportedRegionsRepository

@HiltWorker
class SyncRegionsWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val supportedRegionsRepository: SupportedRegionsRepository,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        supportedRegionsRepository.fetchSupportedRegions()
        // Success is reported only after the fetch returns; a thrown exception leaves doWork
        // before this line.
        return Result.success()
    }
}
