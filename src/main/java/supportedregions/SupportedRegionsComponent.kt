/*
 * Pairs the regions repository with a model key mapper, and Args carries the same bounds and model
 * id that isModelSupportedAtRegion takes.
 */
package supportedregions

import app.map.geo.WindyLatLngBounds
import weather.WeatherModelKeyMapper

class SupportedRegionsComponent(
    val supportedRegionsRepository: SupportedRegionsRepository,
    val settings: WeatherModelKeyMapper
) {
    data class Args(
        val bounds: WindyLatLngBounds,
        val modelId: String
    )
}
