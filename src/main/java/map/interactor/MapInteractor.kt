package map.interactor

import app.astro.AstroUtils
import app.map.MapBoundsRequest
import app.camera.CameraInfo
import app.camera.CameraPositionKeys
import controls.ControlsUseCase
import app.debug.log.DebugLogger
import forecast.ForecastData
import z8.ForecastRequest
import z8.GetForecastStateUseCase
import forecast2.ForecastType
import app.forecast.frontsisobars.FrontsAndMilavioUseCase
import geo.MapLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.r0_2
import kotlinx.coroutines.withContext
import legend6.GetMapLegendUseCase
import mapcontrols.MapControlsDataStore
import mapping.FeatureMapper
import mapping.LevelMapper
import mapping.MapLayerMapper
import app.windy.mapsettings.MapSettingsDataStore
import map.spots.MapMarkerLoader
import overlay.OverlayMapDataUseCase
import timeline3.PeriodSources
import player.PlaybackController
import app.state.State
import mb.StationDependencies
import mapstyle.GetMapStyleUseCase
import supportedregions.SupportedRegionsComponent
import forecast3.SelectedTimestampHolder
import units.UnitsManager

/**
 * Holds the map dependencies and shared state that the work and flow classes in this package read
 * through it.
 */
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
    val pendingForecast = MutableStateFlow<ForecastData?>(null)

    /**
     * Requests waves, currents and tides for one point; withContext returns the caller to its own
     * context once the fetch ends.
     */
    suspend fun loadForecast(position: MapLocation): State<ForecastData> {
        val data =
            withContext(r0_2.b) {
                getForecastUseCase.execute(
                    ForecastRequest(
                        position.lat,
                        position.lon,
                        AstroUtils.listOfAll(ForecastType.Waves, ForecastType.Currents, ForecastType.Tides),
                    ),
                )
            }
        return data
    }

    suspend fun updateCameraInfo(cameraInfo: CameraInfo) {
        // The state is set before the reload, so readers such as SaveCameraPositionWork see the
        // new bounds even if the reload suspends or throws.
        cameraInfoState.value = cameraInfo
        // The zoom is truncated toward zero for the request, so 12.9 becomes 12.
        val request = MapBoundsRequest(cameraInfo.bounds, cameraInfo.position.zoom.toInt())
        unitsConverter.reload(request)
    }
}
