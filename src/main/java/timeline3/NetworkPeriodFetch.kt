/*
 * Runs the repository's time-period lookup on the IO dispatcher using the request's model, past,
 * hourly and layer settings, and returns null when the lookup does.
 */
package timeline3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timeperiod.getTimePeriod

internal suspend fun NetworkPeriodFetch(sources: PeriodSources, request: TimePeriodRequest): List<Long>? =
    withContext(Dispatchers.IO) {
        sources.timePeriodRepository.getTimePeriod(
            request.weatherModel,
            request.includePast,
            request.everyHour,
            request.layerType,
        )?.toList()
    }
