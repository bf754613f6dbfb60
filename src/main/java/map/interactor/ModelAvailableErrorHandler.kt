/*
 * Logs the given error with the interactor's debug logger, then emits true to the collector as a
 * fallback value.
 */
package map.interactor

import kotlinx.coroutines.flow.FlowCollector

class ModelAvailableErrorHandler(
  private val mapInteractor: MapInteractor,
) {
    suspend fun invoke(
        collector: FlowCollector<Boolean>,
        error: Throwable,
    ) {
        mapInteractor.debug.logError(error)
        collector.emit(true)
    }
}
