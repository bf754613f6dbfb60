/*
 * Holds the map screen's collaborators as public fields, plus shared state flows, so work classes
 * such as the forecast loader and camera saver reach them through one object. Camera changes come
 * in through updateCameraInfo, which records the camera in cameraInfoState and then asks
 * unitsConverter to reload for the visible bounds and zoom. Other classes read that recorded
 * camera later, for example when saving the camera position. loadForecast fetches a point forecast
 * off the caller's thread.
 */
package map.interactor

import app.map.MapBoundsRequest
import app.camera.CameraInfo
import app.camera.CameraPositionKeys
import controls.ControlsUseCase
import app.debug.log.DebugLogger
import b9.Forecast as ForecastData
import z8.ForecastRequest
import z8.GetForecastStateUseCase
import forecast2.ForecastType
import app.forecast.frontsisobars.GetFrontsAndMilavioDataUseCase as FrontsAndMilavioUseCase
import app.map.geo.WindyLatLng as MapLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import legend6.GetMapLegendUseCase
import mapcontrols.MapControlsDataStore
import mapping.FeatureMapper
import mapping.LevelMapper
import mapping.MapLayerMapper
import app.windy.mapsettings.MapSettingsDataStore
import map.spots.MapMarkerLoader
import overlay2.GetOverlayMapDataUseCase as OverlayMapDataUseCase
import timeline3.PeriodSources
import player.PlaybackController
import app.state.State
import mb.StationDependencies
import mapstyle.GetMapStyleUseCase
import supportedregions.SupportedRegionsComponent
import forecast3.SelectedTimestampHolder
import units.UnitsManager
import selection.SelectedLocation

class MapInteractor(
    val mapStyleStore: MapLayerMapper,
    val layerStore: LevelMapper,
    val forecastLoader: OverlayMapDataUseCase,
    val timeStore: FrontsAndMilavioUseCase,
    val legendStore: PeriodSources,
    val tileCache: GetMapLegendUseCase,
    val windDataSource: ControlsUseCase,
    val mapSettingsRepository: GetMapStyleUseCase,
    val getForecastUseCase: GetForecastStateUseCase,
    val forecastMapper: StationDependencies,
    val unitsConverter: MapMarkerLoader,
    val settings: MapSettingsDataStore,
    val cameraStore: FeatureMapper,
    val cameraPositionDataStore: CameraPositionKeys,
    val unitsManager: UnitsManager,
    val mapControlsDataStore: MapControlsDataStore,
    val mapForecastPlayer: PlaybackController,
    val selectedTimestampRepository: SelectedTimestampHolder,
    val modelRepository: SupportedRegionsComponent,
    val debug: DebugLogger,
) {
    // initial state
    val cameraInfoState = MutableStateFlow(CameraInfo())
    /**
     * A forecast held for later use, null when there is none; within this class only the initial
     * null is ever set.
     */
    val pendingForecast = MutableStateFlow<ForecastData?>(null)

    /** The point the user picked on the map (its forecast chart follows it); null when none. */
    val selectedLocation = MutableStateFlow<SelectedLocation?>(null)

    /** The selected forecast time of the timeline. */
    val timestamp: SelectedTimestampHolder get() = selectedTimestampRepository

    /** The timeline player. */
    val player: PlaybackController get() = mapForecastPlayer

    /**
     * Runs the forecast use case on the IO dispatcher so the caller's thread is not blocked,
     * asking for waves, currents and tides at the given point, and returns whatever State it
     * yields unchanged.
     */
    suspend fun loadForecast(position: MapLocation): State<ForecastData> {
        val data =
            withContext(Dispatchers.IO) {
                getForecastUseCase.execute(
                    ForecastRequest(
                        lat = position.lat,
                        lon = position.lng,
                        fields = listOf(ForecastType.Waves, ForecastType.Currents, ForecastType.Tides),
                    ),
                )
            }
        return data
    }

    suspend fun updateCameraInfo(cameraInfo: CameraInfo) {
        cameraInfoState.value = cameraInfo
        // A fractional zoom is truncated by toInt, so 11.8 gives level 11; the state is set before
        // the reload, so readers see the new camera even if the reload suspends or throws.
        val request = MapBoundsRequest(cameraInfo.bounds, cameraInfo.position.zoom.toInt())
        unitsConverter.reload(request)
    }
}
