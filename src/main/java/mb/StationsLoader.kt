package mb

import weatherstation.WeatherStationsLoader
import hb.ClusterRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.map.marker.MapMarker
import app.map.geo.MapLatLng

class StationsLoader(
    private val deps: StationDependencies,
    private val request: ClusterRequest,
) {
    suspend operator fun invoke(collector: FlowCollector<Set<MapMarker>>) {
        val repository = deps.repository
        // Only the repository query runs on the IO dispatcher. Marker building and the emit stay
        // on the caller's context.
        val stations = withContext(Dispatchers.IO) {
            val loader = WeatherStationsLoader(repository, request.bounds, request.zoomLevel)
            loader()
        }
        // Keeps station order and drops markers equal to one already added.
        val items = LinkedHashSet<MapMarker>()
        stations?.forEach {
            // Stations with no forecast get no marker. The first forecast alone sets the icon,
            // speed and direction.
            val firstForecast = it.forecasts.firstOrNull() ?: return@forEach
            val bitmap = deps.render.renderIcon(firstForecast)
            val wl = MapLatLng(it.latitude, it.longitude)
            items.add(MapMarker(
                it.stationId,
                firstForecast.avgWindSpeed,
                firstForecast.windDirection,
                wl,
                deps.bitmapDescriptorFactory.fromBitmap(bitmap)
            ))
        }
        // Emits exactly once. A null station result gives an empty set.
        collector.emit(items)
    }
}
