/*
 * The map screen's view model turns the interactor's settings, selected timestamp, camera state
 * and selected location into LiveData streams for the overlay, legend, timeline, controls, spots,
 * stations and the selected point's forecast. Many streams pass through distinctUntilChanged and
 * transformLatest, so a new input cancels the work still running for the previous one. UI actions
 * arrive through dispatch, which logs analytics, launches the mapviewmodel work classes in
 * viewModelScope and posts navigation events. init restores the selected timestamp and location
 * from SavedStateHandle and registers the location and deeplink listeners, which onCleared removes
 * again.
 */
package wind.hub.ui.main

import appanalytics.AppAnalyticsManager as AnalyticsManager
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.map.geocoder.Geocoder as WeatherMapConverter
import events.Event
import mapping.FeatureKeyMapper
import app.map.geo.WindyLatLng
import app.map.geo.WindyLatLngBounds as MapLatLngBounds
import model.WindyCameraPosition as MapCameraPosition
import mapviewmodel.SetCameraPosition
import app.actions3.ActionHandler
import map.interactor.MapInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import app.windy.startup.LocationTracker
import app.callback.Action
import app.callback.ActionSink
import app.controls.MapControlsSource
import mapping.Mapper
import mapcontrols2.MenuSources
import j9.CalbevexPresenter
import meteogrammapper.CalbevexStateMapper
import syredex.CalbevexState
import meteogramui.CalbevexUiState
import melratia.MelraTiaPresenter
import app.player.model.PlaybackCommand
import player.PlaybackStateMapperHolder
import app.player.PlayerIcons
import selection.SelectedLocation
import app.windy.mapsettings.MapSettingsDataStore
import mapstate.TimelineState
import forecast3.SelectedTimestamp as Timestamp
import app.spotmap.MapMarkersPresenter
import app.whatsnew2.WhatsNewInteractor
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import androidx.lifecycle.switchMap
import app.camera.CameraPositionFlow
import app.map.marker.MapMarker
import controls.CombineControlsReference
import controls.MenuItemsFlow
import controls.params.MapParams
import map.interactor.FrontsMilavioMapDataLambda
import map.interactor.LegendSuspendFunction
import map.interactor.MapDataRequestLambda
import map.interactor.MapDataStateFlow
import map.interactor.MapDataStateLambda
import map.interactor.MapStyleFlow
import map.interactor.MapStyleTransform
import map.interactor.MarinaEnabledFlow
import map.interactor.ModelAvailableErrorHandler
import map.interactor.ModelAvailableFlow
import map.interactor.ModelAvailableMapper
import map.interactor.TimelineFlow
import map.interactor.WeatherStationsEnabledFlow
import map.interactor.getMarinasContinuation
import map.interactor.pointForecastTransform
import map.interactor.timelineStateContinuation
import map.interactor.weatherStationsContinuation
import map.interactor.weatherStationsRequestContinuation
import mapcontrols.PreferencesFlow
import mapviewmodel.MelraTiaMapper
import marinastate.MarinasState
import melratia.MelraTiaViewModel
import app.map.MapSpot
import app.favorites.FavoriteSpotIdsCollector
import app.favorites.FindFavoriteSpotsInBoundsFunction
import map.spots.SpotsCombiner
import u8.FavoritesFlow
import app.location.PickedLocation
import units.UnitsFlowProducer
import mapviewmodel.CheckWhatsNewNotes
import mapviewmodel.SaveWeatherModelMenuClick
import mapviewmodel.SelectWeatherModel
import mapviewmodel.SetPlaybackState
import mapviewmodel.ToggleForecastFeature

/**
 * Several dependencies are public vals because the work classes receive this view model as their
 * first argument.
 */
class MapViewModel(

    val savedStateHandle: SavedStateHandle,
    val interactor: MapInteractor,
    private val locationRepository: LocationTracker,
    private val analyticsManager: AnalyticsManager,
    val radarPresenter: WhatsNewInteractor,
    val calbevexPresenter: CalbevexPresenter,
    val melraTiaPresenter: MelraTiaPresenter,
    private val weatherMapConverter: WeatherMapConverter,
    calbevexStateMapper: CalbevexStateMapper,
    private val actionHandler: ActionHandler,
    private val menuSources: MenuSources,
    mapSettingsDataStore: MapSettingsDataStore,
    val unitsManager: MapMarkersPresenter,
    private val featureKeyMapper: FeatureKeyMapper,
    mapFeature: MapControlsSource,
    playerIcons: PlayerIcons,
    private val playbackStateMapperHolder: PlaybackStateMapperHolder,

) : ViewModel(), ActionSink,
    LocationTracker.LocationListener {

    /**
     * The constructor argument is stored under the generic Mapper type; this assignment compiles
     * only because CalbevexStateMapper is a Mapper from CalbevexState to CalbevexUiState.
     */
    private val calbevexStateMapper: Mapper<CalbevexState, CalbevexUiState> = calbevexStateMapper

    /** The interactor under the name the mapviewmodel work classes read. */
    val container: MapInteractor get() = interactor

    /**
     * Read-only alias of the private locationRepository.
     */
    val locationTracker: LocationTracker get() = locationRepository

    /**
     * This flow is cold, so timelineState and playButtonState each subscribe separately.
     */
    val timelineStateFlow: Flow<TimelineState> = TimelineFlow(interactor, interactor.settings.settingsFlow())
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)
        .transformLatest { timelineStateContinuation(it, interactor) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    /**
     * The overlay for the selected time and the selected model, layer and quality.
     */
    val mapForecast = combine(
        interactor.timestamp.current,
        MapDataStateFlow(interactor.settings.settingsFlow()).distinctUntilChanged(),
    ) { timestamp, settings -> MapDataRequestLambda(interactor).invoke(timestamp, settings) }
        .distinctUntilChanged()
        .transformLatest { MapDataStateLambda(interactor).invoke(this, it) }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    /**
     * asLiveData collects while there are observers and stops a few seconds after the last
     * observer leaves; the next observer then starts a new collection.
     */
    val timelineState = timelineStateFlow.asLiveData()

    /**
     * The legend is rebuilt whenever the distinct map style or the units change, and
     * transformLatest drops a legend load that is still running when a newer pair arrives.
     */
    val legend = combine(
        MapStyleFlow(interactor.settings.settingsFlow()).distinctUntilChanged(),
        UnitsFlowProducer(interactor.unitsManager).unitsFlow(),
    ) { overlay, units -> overlay to units }
        .transformLatest { (overlay, units) -> LegendSuspendFunction(interactor).invoke(this, overlay, units) }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    /**
     * One fronts data load runs per selected timestamp. Null results are dropped, so observers
     * keep the last non-null data.
     */
    val milavioData = interactor.timestamp.current
        .transformLatest { FrontsMilavioMapDataLambda(interactor).invoke(this, it) }
        .filterNotNull()
        .asLiveData()

    /**
     * take(1) delivers only the position stored at startup. Later saves to the data store do not
     * move the camera through this stream.
     */
    val cameraPosition = CameraPositionFlow(interactor.cameraPositionDataStore.dataStore.data, interactor.cameraPositionDataStore)
        .take(1)
        .asLiveData()

    /**
     * The flow builder hands its collector to MapStyleTransform, which emits the styles into it.
     */
    val mapStyle = flow {
        MapStyleTransform(MapStyleFlow(interactor.settings.settingsFlow()).distinctUntilChanged(), interactor).invoke(this)
    }.asLiveData()

    /**
     * This cold flow pairs the pro status with the stored control preferences through
     * mapFeature.combine. controlsState collects it twice, once for MapParams and once for
     * menuSources.map.
     */
    val controlsParams = combine(
        mapFeature.userInteractor.proStatusFlow,
        PreferencesFlow(mapFeature.controlsDataStore.dataStore.data, mapFeature.controlsDataStore),
        mapFeature::combine,
    )

    /**
     * combine emits nothing until every source, including the menu items from the server, has
     * produced a first value.
     */
    val controlsState = combine(
        combine(
            combine(interactor.settings.settingsFlow(), controlsParams, ::MapParams),
            flow { MenuItemsFlow(interactor.windDataSource.locationManager.getLocationUpdates() as Flow<PickedLocation?>, interactor.windDataSource)(this) },
            CombineControlsReference(interactor.windDataSource)::invoke,
        ).flowOn(Dispatchers.Default),
        controlsParams,
        menuSources::map,
    ).asLiveData()

    /**
     * dispatch writes this through value, and LiveData allows that only on the main thread, so
     * dispatch must be called there.
     */
    val navigationEvent = MutableLiveData<Event<Action>>()

    val mapSettings = mapSettingsDataStore.settingsFlow().asLiveData()

    /**
     * The icon is recomputed when either the player state or the timeline changes. playerIcons.map
     * picks the icon from both values.
     */
    val playButtonState = combine(
        interactor.player.state,
        timelineStateFlow,
        playerIcons::map,
    ).asLiveData()

    /**
     * init and selectLocation both write the interactor state that this stream observes.
     */
    val selectedLocation = interactor.selectedLocation.asLiveData()

    /** The selected point's forecast: first empty while it loads, then the loaded one. */
    val pointForecast = flow { interactor.selectedLocation.pointForecastTransform(this, interactor) }

    /**
     * For each loaded forecast, the presenter builds a CalbevexState from it, and the mapper
     * converts that state to UI state. Null forecasts are skipped.
     */
    val locationDetails = pointForecast
        .filterNotNull()
        .transform { emit(calbevexStateMapper.map(calbevexPresenter.present(it.state))) }
        .asLiveData()

    /**
     * Null timestamps are skipped, so observers only ever receive a real selection.
     */
    val selectedTimestamp = interactor.timestamp.current
        .filterNotNull()
        .asLiveData()

    /**
     * The pin on the selected point, with the forecast for the selected layer, model and time.
     */
    val melraTia = MelraTiaViewModel(pointForecast.filterNotNull().asLiveData(), mapSettings, selectedTimestamp)
        .switchMap(MelraTiaMapper(this)::apply)

    val whatsNewEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Availability is checked again only when the mapped pair of settings and camera info changes.
     * catch runs the error handler and then ends the flow, so no values follow an error.
     */
    val modelAvailability = combine(
        interactor.settings.settingsFlow(),
        interactor.cameraInfoState,
        ModelAvailableMapper()::invoke,
    ).distinctUntilChanged()
        .transformLatest { emitAll(ModelAvailableFlow(flowOf(it), interactor)) }
        .catch { ModelAvailableErrorHandler(interactor).invoke(this, it) }
        .asLiveData()

    /**
     * A station request is built from the camera info and the enabled setting. Identical requests
     * are skipped. The results are narrowed to MapMarker and put in a set, so equal markers appear
     * only once.
     */
    val weatherStations = combine(
        interactor.cameraInfoState,
        WeatherStationsEnabledFlow(interactor.settings.settingsFlow()),
        ::weatherStationsRequestContinuation,
    ).distinctUntilChanged()
        .transformLatest { weatherStationsContinuation(it, interactor) }
        .map { stations -> stations.filterIsInstance<MapMarker>().toSet() }
        .asLiveData()

    /**
     * The locally stored favourite spots of the visible area, marked favourite.
     */
    private val favoriteSpots = interactor.unitsConverter.markers.let { loader ->
        val favorites = loader.favoritesManager.favoritesProcessor.favoriteLocationRepository
        // These are the ids of the favourite spots, read from the favourite table.
        val ids = flow { FavoriteSpotIdsCollector(FavoritesFlow(favorites.favoriteTable.getAll(), favorites)).collect(this) }
        // Each new visible area or id list cancels the previous lookup and starts a new one for
        // the current pair.
        combine(loader.state, ids) { bounds, spotIds -> bounds to spotIds }
            .transformLatest { (bounds, spotIds) -> emit(FindFavoriteSpotsInBoundsFunction(loader)(bounds, spotIds)) }
    }

    /**
     * The marinas of the visible area, while the marina layer is switched on, merged with the
     * favourite spots there (a favourite marina shows once, as favourite).
     */
    @Suppress("UNCHECKED_CAST")
    val mapSpotsState = combine(
        combine(
            interactor.unitsConverter.marinaSpotsLoader.state
                .transformLatest { emit(interactor.unitsConverter.marinaSpotsLoader.loadSpots(it)) },
            MarinaEnabledFlow(interactor.settings.settingsFlow()),
        ) { marinas, enabled -> marinas to enabled }
            .transform<Pair<List<MapSpot>, Boolean>, List<MapSpot>> { (marinas, enabled) -> getMarinasContinuation(marinas, enabled) }
            .onStart { emit(emptyList()) },
        favoriteSpots,
        SpotsCombiner(interactor.unitsConverter) as suspend (List<MapSpot>, List<MapSpot>) -> List<MapSpot>,
    ).map { MarinasState(it.toSet(), null) }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    /**
     * The saved state is restored before any listener is registered, so early callbacks see the
     * restored selection.
     */
    init {
        // When nothing was saved, the timestamp falls back to 0.
        val savedTimestamp = savedStateHandle.get<Long>("selected_timestamp") ?: 0L
        interactor.timestamp.selected.value = Timestamp(savedTimestamp, true)
        // This is null on a fresh start, which leaves no point selected.
        interactor.selectedLocation.value = savedStateHandle.get<SelectedLocation>("selected_location")
        // Every non-null fix is now passed to selectLocation through onLocationChanged, until
        // onCleared removes this listener.
        locationRepository.listeners.add(this)
        viewModelScope.launch {
            CheckWhatsNewNotes(this@MapViewModel)()
        }
        viewModelScope.launch {
            // This collector runs for the lifetime of viewModelScope and applies each player
            // command in the order it arrives.
            playbackStateMapperHolder.commands.collect { SetPlaybackState(this@MapViewModel, it)() }
        }
        val dispatcher = actionHandler.deeplinkManager
        // Adding the handler and draining the pending queue happen under the dispatcher's lock.
        // Events queued by code holding the same lock are therefore delivered once, and none are
        // missed between the two steps.
        synchronized(dispatcher.lock) {
            dispatcher.listeners.add(actionHandler)
            // Deliver events queued while no handler was registered.
            if (dispatcher.pending.isNotEmpty()) {
                for (event in dispatcher.pending) {
                    actionHandler.handle(event)
                }
                // The queue is cleared after delivery, so the same events are not handled again
                // when the next handler registers.
                dispatcher.pending.clear()
            }
        }
        dispatcher.scope.launch {
            // handleDeeplinks runs in the dispatcher's own scope, not in viewModelScope, so
            // clearing the view model does not cancel it.
            dispatcher.handleDeeplinks()
        }
    }

    /**
     * A null location is ignored and leaves the current selection unchanged.
     */
    override fun onLocationChanged(latLng: WindyLatLng?) {
        latLng?.let(::selectLocation)
    }

    /**
     * Each action is handled in one branch. Model and layer changes post Retry to the UI instead
     * of the action itself, and menu-click bookkeeping posts nothing.
     */
    override fun dispatch(action: Action) {
        val actionEvents = this.navigationEvent
        val analyticsManager = this.analyticsManager
        when (action) {
            is Action.SelectWeatherModel -> {
                val weatherModel = action.weatherModel
                // The analytics config converts the model to the name that is logged under
                // "model".
                val modelName = analyticsManager.weatherModelMapper.config.convert(weatherModel)
                analyticsManager.logEvent(bundleOf("model" to modelName), "map_change_model")
                viewModelScope.launch {
                    SelectWeatherModel(this@MapViewModel, weatherModel)()
                }
                // Retry is posted while the model change is still running in its coroutine.
                actionEvents.value = Event(Action.Retry)
            }
            is Action.ToggleForecastFeature -> {
                val layer = action.feature
                // For example, if toFeatureName returns "wind", the logged value is
                // "map_layer_wind".
                val screen = "map_layer_${featureKeyMapper.toFeatureName(layer)}"
                analyticsManager.logEvent(bundleOf("layer" to screen), "map_select_layer")
                viewModelScope.launch {
                    ToggleForecastFeature(this@MapViewModel, layer)()
                }
                // Retry is posted while the layer toggle is still running in its coroutine.
                actionEvents.value = Event(Action.Retry)
            }
            is Action.Help -> {
                analyticsManager.logEvent(null, "menu_tap_settings")
                actionEvents.value = Event(action)
            }
            is Action.FeedbackClicked -> {
                analyticsManager.logEvent(null, "menu_tap_feedback")
                actionEvents.value = Event(action)
            }
            is Action.Refresh -> {
                actionEvents.value = Event(action)
            }
            // MenuClicked and Search are single objects, so these branches match by equality.
            Action.MenuClicked -> {
                actionEvents.value = Event(Action.MenuClicked)
            }
            Action.Search -> {
                analyticsManager.logEvent(null, "map_tap_search")
                actionEvents.value = Event(Action.Search)
            }
            is Action.SaveWeatherModelMenuClick -> {
                val isFaqClicked = action.isFaqClicked
                val isMoreModelsClicked = action.isMoreModelsClicked
                // This branch only records the menu click and posts no navigation event.
                viewModelScope.launch {
                    SaveWeatherModelMenuClick(this@MapViewModel, isMoreModelsClicked, isFaqClicked)()
                }
            }
            else -> {
                // Every other action is forwarded unchanged to the navigation observer.
                actionEvents.value = Event(action)
            }
        }
    }

    /**
     * The title is the coordinates text for the point. Writing the selection into savedStateHandle
     * lets init restore it after the process is recreated.
     */
    fun selectLocation(latLng: WindyLatLng) {
        val title = weatherMapConverter.coordinatesText(latLng.lat, latLng.lng)
        val selectedLocation = SelectedLocation(title, null, latLng)
        savedStateHandle["selected_location"] = selectedLocation
        interactor.selectedLocation.value = selectedLocation
    }

    /**
     * Stores the camera's position and visible bounds and reloads the markers for them.
     */
    suspend fun loadArea(position: MapCameraPosition, bounds: MapLatLngBounds) {
        SetCameraPosition(position, bounds, this)()
    }

    /** Hands a play button command to the timeline player. */
    fun setPlayback(command: PlaybackCommand) {
        // send is a suspend call, so it is launched in viewModelScope and does not block the
        // caller.
        viewModelScope.launch {
            playbackStateMapperHolder.send(command)
        }
    }

    /**
     * Teardown mirrors init: it pauses the player, then removes the location listener and the
     * deeplink handler.
     */
    override fun onCleared() {
        super.onCleared()
        val command = PlaybackCommand.Pause
        // viewModelScope and the commands' collector are already cancelled here, so the pause
        // goes to the player directly.
        SetPlaybackState(this, command)()
        // After this, location fixes no longer change the selection.
        locationRepository.listeners.remove(this)
        val dispatcher = actionHandler.deeplinkManager
        synchronized(dispatcher.lock) {
            // The handler is removed under the same lock it was added under in init.
            dispatcher.listeners.remove(actionHandler)
        }
        dispatcher.scope.launch {
            // viewModelScope is already cancelled here, so the deeplinks are cleared in the
            // dispatcher's scope.
            dispatcher.clearDeeplinks()
        }
    }

}
