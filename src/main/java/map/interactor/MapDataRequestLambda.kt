/*
 * Builds an overlay map data request from the selected timestamp and the current map data
 * settings. The interactor's stores turn the overlay parameter into a PNG layer and the altitude
 * into a quality level.
 */
package map.interactor

import mapoverlay.AltitudeLevel
import app.windy.mapsettings.MapDataSettings
import overlay2.OverlayMapDataRequest
import forecast3.SelectedTimestamp

class MapDataRequestLambda(
    private val interactor: MapInteractor
) {

    suspend fun invoke(
        request: SelectedTimestamp,
        state: MapDataSettings
    ): OverlayMapDataRequest {
        // For example, a selection with isUserInteraction false uses AltitudeLevel.Low whatever
        // quality the settings hold.
        val altitude = if (request.isUserInteraction) {
            state.quality
        } else {
            AltitudeLevel.Low
        }
        return OverlayMapDataRequest(
            weatherModel = state.weatherModel,
            mapDataQuality = interactor.layerStore.toLevel(altitude),
            mapLayerType = interactor.mapStyleStore.toPngLayer(state.parameter),
            timestamp = request.timestamp,
            isUserInteraction = request.isUserInteraction,
        )
    }
}
