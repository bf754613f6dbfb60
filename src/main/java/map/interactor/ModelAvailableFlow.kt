package map.interactor

import app.windy.core.weather.model.WeatherModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import supportedregions.SupportedRegionsComponent

class ModelAvailableFlow(
  private val source: Flow<SupportedRegionsComponent.RegionQueryArgs>,
  private val mapInteractor: MapInteractor,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { args ->
            val isAvailable = with(mapInteractor.modelRepository) {
                // valueOf throws IllegalArgumentException for an unknown model name, which ends
                // collection.
                val modelEnum = WeatherModel.valueOf(args.model)
                val key = settings.regionKey(modelEnum)
                supportedRegionsRepository.getSupportedRegions(args.bounds, key)
            }
            // One availability result per query, emitted in source order.
            collector.emit(isAvailable)
        }
    }
}
