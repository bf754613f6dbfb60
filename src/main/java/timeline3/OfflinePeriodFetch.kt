/*
 * Reads stored timestamps for the request's layer and model at Level.Low from the offline map
 * repository on the IO dispatcher.
 */
package timeline3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quality2.Level

internal suspend fun OfflinePeriodFetch(sources: PeriodSources, request: TimePeriodRequest): List<Long>? =
    withContext(Dispatchers.IO) {
        sources.offlineMapDataRepository.getTimestamps(
            request.layerType,
            request.weatherModel,
            Level.Low,
        )
    }
