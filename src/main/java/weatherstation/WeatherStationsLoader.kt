/*
 * Loads weather stations for one map bounds and zoom level. It reads clusters from the
 * repository's cache first and asks the API only on a miss. Fetched clusters are cached under the
 * same key, and each cluster is then mapped to a station model.
 */
package weatherstation

import app.map.tiles.TileCacheKey
import app.map.geo.WindyLatLngBounds
import weather.station.WeatherStation as WeatherStationModel
import app.windy.network.data.cluster.weather.station.WeatherStationClusters
import map.geometry.ScreenBounds

class WeatherStationsLoader(
    private val repository: WeatherStationsRepository,
    private val bounds: WindyLatLngBounds,
    private val zoomLevel: Int,
) {

    suspend fun load(): List<WeatherStationModel>? {
        val cache = repository.clusterStore.getCache(WeatherStationClusters::class.java)
        val tileCacheKey = TileCacheKey(bounds, zoomLevel)
        var weatherStationClusters = cache.get(tileCacheKey) as WeatherStationClusters?
        if (weatherStationClusters == null) {
            // A null result is not cached, so a later call with the same bounds and zoom requests
            // again.
            weatherStationClusters = repository.safeApiGet {
                repository.api.getWeatherStationClusters(
                    ScreenBounds(bounds.north, bounds.west, bounds.south, bounds.east),
                    zoomLevel
                ).await()
            }
            if (weatherStationClusters != null) {
                cache.put(tileCacheKey, weatherStationClusters)
            }
        }

        // Null means neither the cache nor the API supplied clusters. This differs from an empty
        // list, which is returned when there are no clusters.
        if (weatherStationClusters == null) {
            return null
        }

        val result = mutableListOf<WeatherStationModel>()
        weatherStationClusters.clusters.forEach { cluster ->
            val weatherStationModel = repository.stationMapper.convert(cluster)
            result.add(weatherStationModel)
        }

        return result
    }

}
