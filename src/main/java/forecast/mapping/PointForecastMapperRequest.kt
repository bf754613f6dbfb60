/*
 * Bundles a point forecast, its coordinates and an hourly flag into one mapper input.
 */
package forecast.mapping

import app.windy.network.data.forecast.PointForecast
import app.map.geo.WindyLatLng as GeoPoint

data class PointForecastMapperRequest(
    val forecast: PointForecast,
    val isPerHour: Boolean,
    val latLng: GeoPoint
)
