/*
 * Loads the weather stations for one map area and zoom, then turns each station into a marker. The
 * marker uses the station's first forecast and an icon rendered from that forecast. The finished
 * markers go to a flow collector as one set.
 */
package mb

import weatherstation.WeatherStationsLoader
import app.map.MapBoundsRequest as ClusterRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.map.marker.MapMarker
import app.map.geo.WindyLatLng as MapLatLng

class StationsLoader(
    private val deps: StationDependencies,
    private val request: ClusterRequest,
) {
    /**
     * Loading runs on the IO dispatcher, while rendering and emitting stay in the caller's
     * context. The collector receives exactly one set per call, and that set is empty when the
     * loader returns null.
     */
    suspend operator fun invoke(collector: FlowCollector<Set<MapMarker>>) {
        val repository = deps.repository
        val stations = withContext(Dispatchers.IO) {
            val loader = WeatherStationsLoader(repository, request.bounds, request.zoom)
            loader.load()
        }
        // A LinkedHashSet keeps stations in load order and keeps only the first of any markers
        // that are equal.
        val items = LinkedHashSet<MapMarker>()
        stations?.forEach {
            // A station with no forecast data gets no marker.
            val firstForecast = it.data.firstOrNull() ?: return@forEach
            val bitmap = deps.render.renderIcon(firstForecast)
            val wl = MapLatLng(it.lat.toDouble(), it.lon.toDouble())
            items.add(MapMarker(
                it.id,
                firstForecast.avgWindSpeed,
                firstForecast.windDirection,
                wl,
                deps.bitmapDescriptorFactory.fromBitmap(bitmap)
            ))
        }
        collector.emit(items)
    }
}
