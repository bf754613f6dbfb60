/*
 * Emits a loading state, then either an error when no timestamps exist or a success holding
 * day-grouped timeline entries. Timestamps come from fixed lists, the network, or offline storage.
 * Entries from the latest past timestamp onward are padded with unselected three-hour steps.
 */
package timeline3

import app.windy.core.weather.model.WeatherModel
import kotlinx.coroutines.flow.FlowCollector
import layer.LayerType
import app.locations.FlaggedEntry
import app.locations.LocationState
import app.timeline.Timeline
import app.timeline.TimelineDay
import b8.ResourceState
import b8.StateHolder
import java.util.concurrent.TimeUnit
import java.util.Calendar

internal suspend fun PeriodUseCollector(collector: FlowCollector<StateHolder<Timeline>>, request: TimePeriodRequest, sources: PeriodSources) {
    collector.emit(StateHolder(state = ResourceState.Loading(progress = 0F)))

    // Fixed lists skip both fetchers; any other case leaves null so the repositories are asked.
    var timestamps = when {
        request.weatherModel == WeatherModel.STATS ->
            (0L..11L).toList()
        request.layerType == LayerType.Prate ->
            listOf(-240L, -120L, -72L, -24L, -12L, 12L, 24L, 72L, 120L, 240L)
        else -> null
    }
    if (timestamps == null) {
        timestamps = NetworkPeriodFetch(sources, request)

        // Offline data is only used when the network gave no answer at all
        if (timestamps == null) {
            timestamps = OfflinePeriodFetch(sources, request).orEmpty()
        }
    }
    // An offline result that is null or empty becomes an empty list through orEmpty and ends here
    // with an error.
    if (timestamps == null || timestamps.isEmpty()) {
        collector.emit(StateHolder(state = ResourceState.Error(reason = null)))
        return
    }

    val formatter: LocationState = sources.formatter

    var timeline = emptyList<TimelineDay>()
    // Current time in seconds, the unit the timestamps use before being multiplied by 1000 below.
    val ms: Long = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

    // Latest timestamp at or before now; if every timestamp is in the future, an empty timeline is
    // still emitted as success.
    val mainTimestamp: Long = (timestamps.filter { it <= ms }.lastOrNull()) ?: run {
        collector.emit(StateHolder(state = ResourceState.Success(data = Timeline(request.weatherModel, request.layerType, timeline))))
        return
    }
    val calendar1 = Calendar.getInstance()

    val interval = 216_000L
    val offset =   10_800L

    val timestamps2 = timestamps.filter { it >= mainTimestamp }
    if (timestamps2.isNotEmpty()) {
        val start_hour = timestamps2.first()
        val end_hour = timestamps2.last()

        // Pad the available range with disabled entries before and after it
        val timestampsNew = mutableListOf<Long>()
        // With a 216000-second window and 10800-second steps, this adds 20 earlier entries.
        for (i in start_hour-interval until start_hour step offset) {
            timestampsNew.add(i)
        }
        timestampsNew.addAll(timestamps2)
        // Adds 19 later entries, end plus 3 hours through end plus 57 hours, because the upper
        // bound is excluded.
        for (i in end_hour+offset until end_hour+interval step offset) {
            timestampsNew.add(i)
        }
        calendar1.timeInMillis = System.currentTimeMillis()

        val dayMap = mutableMapOf<String, MutableList<FlaggedEntry>>()

        for (millis in timestampsNew) {
            calendar1.timeInMillis = millis * 1_000L
            val time = formatter.locationItem.format(calendar1.time)
            val dateStr = formatter.locationInfo.format(calendar1.time)
            // Only the padding lies outside start..end, so only padding is unselected.
            val enabled = (start_hour <= millis) && (millis <= end_hour)

            val flaggedTime = FlaggedEntry(
                label = time,
                timestamp = millis,
                selected = enabled
            )

            // mutableMapOf keeps insertion order, so days are listed in the order their first
            // entry appears.
            dayMap.getOrPut(dateStr) { mutableListOf() }.add(flaggedTime)
        }

        timeline = dayMap.map { (day, times) ->
            TimelineDay(
                name = day.replaceFirstChar { it.titlecase() },
                entries = times
            )
        }
    }

    collector.emit(StateHolder(state = ResourceState.Success(data = Timeline(request.weatherModel, request.layerType, timeline))))
}
