/*
 * Loads overlay map data for a request. Bytes come from the online repository on the IO
 * dispatcher, with the offline repository as a fallback, and are parsed on the Default dispatcher.
 * Any missing result ends in an error State with no cause; success wraps the parsed tile.
 */
package overlay2

import app.debug.log.DebugLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.mapdata.MapDataTile

import overlay4.OverlayMapDataFactory
import overlay4.createFromBytesCoroutine

import app.map.repository.MapDataRepository
import app.map.repository.OfflineMapDataRepository

import app.state.State

class GetOverlayMapDataUseCase constructor(
	val mapDataRepository: MapDataRepository,
	val overlayCache: OverlayMapDataFactory,
	val offlineMapDataRepository: OfflineMapDataRepository,
	val debug: DebugLogger,
) {

	suspend fun use(request: OverlayMapDataRequest): State<MapDataTile> {
		var data = withContext(Dispatchers.IO) {
			mapDataRepository.getMapData(
				request.timestamp,
				request.mapDataQuality,
				request.weatherModel,
				request.mapLayerType,
				request.isPerHour
			)
		}
		// Fall back to the offline data when the online repository has nothing
		if (data == null) {
			data = withContext(Dispatchers.IO) {
				// The offline lookup takes no isPerHour flag and receives its arguments in a
				// different order.
				offlineMapDataRepository.getMapData(
					request.timestamp,
					request.mapLayerType,
					request.weatherModel,
					request.mapDataQuality
				)
			}
		}
		if (data == null) {
			return State(State.Error(null))
		}
		val dataCache = withContext(Dispatchers.Default) {
			overlayCache.createFromBytesCoroutine(data, request.timestamp)
		}
		// A parse that returns null is reported the same way as missing data.
		if (dataCache == null) {
			return State(State.Error(null))
		}
		return State(dataCache)
	}
}
