/*
 * Turns each overlay parameter from the source flow into map style options. The parameter picks a
 * raw style resource. The interactor's settings repository then loads options for that resource on
 * the IO dispatcher, and the first loaded value is emitted downstream.
 */
package map.interactor

import com.lansavel.marine.weather.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import mapoverlay.OverlayParameter
import model.IxnoVoStyleOptions as MapStyleOptions

class MapStyleTransform(
    private val source: Flow<OverlayParameter>,
    private val interactor: MapInteractor,
) {

    suspend fun invoke(collector: FlowCollector<MapStyleOptions>) {
        // Parameters are handled one at a time, so a slow lookup delays handling of the next
        // parameter.
        source.collect(MapStyleTransformCollector(collector, interactor))
    }

    private class MapStyleTransformCollector(
        private val downstream: FlowCollector<MapStyleOptions>,
        private val interactor: MapInteractor,
    ) : FlowCollector<OverlayParameter> {

        override suspend fun emit(value: OverlayParameter) {
            // Precipitation layers use their own map style.
            val style = when (value) {
                // For example, Prate and PrateHour both resolve to map_style_prate_2020, and any
                // other parameter resolves to map_style_2020.
                OverlayParameter.Prate -> R.raw.map_style_prate_2020
                OverlayParameter.PrateHour -> R.raw.map_style_prate_2020
                else -> R.raw.map_style_2020
            }
            // firstOrNull stops after one value. If the repository flow completes without a value,
            // nothing is emitted for this parameter.
            val options = interactor.mapSettingsRepository.use(style)
                .flowOn(Dispatchers.IO)
                .firstOrNull()
            if (options != null) downstream.emit(options)
        }
    }
}
