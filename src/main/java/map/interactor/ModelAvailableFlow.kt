/*
 * Turns each region-and-model argument into a Boolean telling whether that model is supported
 * within those bounds, emitting one result per argument.
 */
package map.interactor

import app.windy.core.weather.model.WeatherModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import supportedregions.SupportedRegionsComponent

class ModelAvailableFlow(
  private val source: Flow<SupportedRegionsComponent.Args>,
  private val mapInteractor: MapInteractor,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { args ->
            val isAvailable = with(mapInteractor.modelRepository) {
                // valueOf throws IllegalArgumentException when modelId matches no WeatherModel
                // constant, which ends the collection.
                val modelEnum = WeatherModel.valueOf(args.modelId)
                val key = settings.convert(modelEnum)
                supportedRegionsRepository.isModelSupportedAtRegion(args.bounds, key)
            }
            collector.emit(isAvailable)
        }
    }
}
