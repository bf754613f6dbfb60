/*
 * Parameters for one overlay data fetch; isPerHour defaults to true and is passed only to the
 * online repository.
 */
package overlay2

import app.windy.core.weather.model.WeatherModel

import layer.LayerType

import quality2.Level

data class OverlayMapDataRequest constructor(
	val weatherModel: WeatherModel,
	val mapDataQuality: Level,
	val mapLayerType: LayerType,
	val timestamp: Long,
	val isPerHour: Boolean = true,
	val isUserInteraction: Boolean,
)
