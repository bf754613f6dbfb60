/*
 * Groups a weather station repository, an icon renderer and a bitmap descriptor factory that
 * station-marker code uses together.
 */
package mb

import weatherstation.WeatherStationsRepository
import model.WindyBitmapDescriptorFactory as MapBitmapDescriptorFactory

class StationDependencies(
    val repository: WeatherStationsRepository,
    val render: StationIconRenderer,
    val bitmapDescriptorFactory: MapBitmapDescriptorFactory,
)
