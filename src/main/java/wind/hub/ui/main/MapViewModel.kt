package wind.hub.ui.main

import appanalytics.AppAnalyticsManager as AnalyticsManager
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import weather.mapping.WeatherMapConverter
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
import livedata.CombinedLiveData
import app.windy.startup.LocationTracker
import app.callback.Action
import app.callback.ActionSink
import app.map3.MapFeature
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
import units.UnitsManager
import app.whatsnew2.WhatsNewInteractor

/**
 * Publishes map, layer, marker, timeline and search state as LiveData built from interactor flows,
 * and turns UI actions into analytics calls plus one-shot events.
 */
class MapViewModel(

    val savedStateHandle: SavedStateHandle,
    val interactor: MapInteractor,
    private val locationRepository: LocationTracker,
    private val analyticsManager: AnalyticsManager,
    private val whatsNewInteractor: WhatsNewInteractor,
    private val calbevexPresenter: CalbevexPresenter,
    private val melraTiaPresenter: MelraTiaPresenter,
    private val weatherMapConverter: WeatherMapConverter,
    calbevexStateMapper: CalbevexStateMapper,
    private val actionHandler: ActionHandler,
    private val menuSources: MenuSources,
    mapSettingsDataStore: MapSettingsDataStore,
    unitsManager: UnitsManager,
    private val featureKeyMapper: FeatureKeyMapper,
    mapFeature: MapFeature,
    playerIcons: PlayerIcons,
    private val playbackStateMapperHolder: PlaybackStateMapperHolder,

) : ViewModel(), ActionSink,
    LocationTracker.LocationListener {

    private val calbevexStateMapper: Mapper<CalbevexState, CalbevexUiState> = calbevexStateMapper

    /** The interactor under the name the mapviewmodel/* work classes read. */
    val container: MapInteractor get() = interactor

    /**
     * This flow is cold, so mapLiveData and playerState each subscribe separately and
     * onTimelineStateChanged runs once per active collector for each change.
     */
    val timelineStateFlow: Flow<TimelineState> = interactor.mapState.observe()
        .map { interactor.toTimelineState(it) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)
        .flowOn(Dispatchers.IO)
        .distinctUntilChanged()
        .onEach { interactor.onTimelineStateChanged(it) }
        .flowOn(Dispatchers.IO)

    /**
     * emitAll finishes one layer's data flow before the next layer value is taken.
     */
    val mapDataState = interactor.mapState.observe()
        .map { it.layer }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)
        .transform { emitAll(interactor.layerData(it)) }
        .flowOn(Dispatchers.IO)
        .asLiveData()

    val mapLiveData = timelineStateFlow.asLiveData()

    val connectionState = combineTransform(
        interactor.mapState.observe()
            .map { it.isOffline }
            .distinctUntilChanged(),
        callbackFlow { interactor.connectionMonitor.register(this) }
            .distinctUntilChanged()
            .distinctUntilChanged(),
    ) { offline, connection ->
        emit(interactor.connectionStatus(offline, connection))
    }.flowOn(Dispatchers.IO)
        .asLiveData()

    /**
     * combine emits nothing until every source, including both preference stores, has produced a
     * first value.
     */
    val layerState = combine(
        combine(
            combine(
                interactor.layers.source.settings.observe(),
                interactor.layers.source.preferences.dataStore.data
                    .map { interactor.layers.source.preferences.read(it) },
            ) { settings, preferences -> settings to preferences }
                .flowOn(Dispatchers.IO),
            interactor.layers.updates.observe()
                .transform { emit(interactor.layers.toLayerUpdate(it)) }
                .flowOn(Dispatchers.IO),
            interactor.layers::merge,
        ).flowOn(Dispatchers.Default),
        combine(
            mapFeature.availability.enabled,
            mapFeature.preferences.dataStore.data
                .map { mapFeature.preferences.read(it) },
            mapFeature::state,
        ),
        unitsManager::layerState,
    ).asLiveData()

    val actionEvents = MutableLiveData<Event<Action>>()

    val mapSettingsState = mapSettingsDataStore.settingsFlow().asLiveData()

    val playerState = combine(
        interactor.player.state,
        timelineStateFlow,
        playerIcons::playerState,
    ).asLiveData()

    /**
     * Re-emits the model preferences after each data store write.
     */
    val modelState = interactor.modelPreferences.dataStore.data
        .map { interactor.modelPreferences.read(it) }
        .asLiveData()

    val timestampState = interactor.timestamp.current.asLiveData()

    /**
     * Recomputed when either the current timestamp or the map's time zone changes.
     */
    val timeState = combine(
        interactor.timestamp.current.flowOn(Dispatchers.IO),
        interactor.mapState.observe()
            .map { it.timeZone }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged(),
    ) { timestamp, timeZone -> interactor.timeOf(timestamp, timeZone) }
        .flowOn(Dispatchers.IO)
        .distinctUntilChanged()
        .onEach { interactor.onTimeChanged(it) }
        .asLiveData()

    val selectedLocation = interactor.selectedLocation.asLiveData()

    /**
     * As with mapDataState, one location's details flow is collected to completion before the next
     * selection is handled.
     */
    val locationDetails = interactor.selectedLocation
        .transform { emitAll(interactor.locationDetails(it)) }
        .transform { emit(calbevexStateMapper.map(calbevexPresenter.present(it))) }
        .asLiveData()

    /**
     * This collects interactor.locationDetails separately from locationDetails above, so each
     * selection is subscribed twice.
     */
    val mapOverlayState = CombinedLiveData(
        interactor.selectedLocation
            .transform { emitAll(interactor.locationDetails(it)) }
            .asLiveData(),
        mapSettingsState,
        timestampState,
    ).map { melraTiaPresenter.present(it) }

    /**
     * onEach runs before filterNotNull, so onTimestampSelected also receives null timestamps.
     */
    val selectedTimestamp = interactor.timestamp.current
        .onEach { interactor.onTimestampSelected(it) }
        .flowOn(Dispatchers.IO)
        .filterNotNull()
        .asLiveData()

    val visibilityEvents = MutableLiveData<Event<Boolean>>()

    val layerSelectionState = combine(
        interactor.selectedLayer,
        interactor.mapState.observe()
            .map { it.layer }
            .distinctUntilChanged(),
    ) { selected, layer -> selected to layer }
        .distinctUntilChanged()
        .onEach { interactor.onLayerSelection(it) }
        .asLiveData()

    /**
     * The local query is shared Eagerly in the repository's scope with an empty list as the first
     * value, so markers can emit before the query returns and the sharing outlives this ViewModel.
     */
    val markersState = combineTransform(
        combine(
            interactor.markers.remote.state
                .transform { emit(interactor.markers.remote.toMarkers(it)) },
            combine(
                interactor.markers.local.state,
                interactor.markers.local.repository.source.queries.observeAll()
                    .map { interactor.markers.local.repository.source.toMarkers(it) }
                    .stateIn(interactor.markers.local.repository.scope, SharingStarted.Eagerly, emptyList())
                    .transform { emit(it) }
                    .flowOn(Dispatchers.IO),
                interactor.markers.local::merge,
            ).flowOn(Dispatchers.IO),
            interactor.markers::merge,
        ).flowOn(Dispatchers.IO),
        interactor.mapState.observe()
            .map { it.layer }
            .distinctUntilChanged(),
    ) { markers, layer ->
        emit(markers to layer)
    }.flowOn(Dispatchers.IO)
        .map { melraTiaPresenter.markers(it) }
        .asLiveData()

    /**
     * Only the last change within a 300 ms quiet window reaches searchStateOf; onStart runs each
     * time the LiveData becomes active.
     */
    val searchState = combine(
        interactor.mapState.observe(),
        interactor.selectedLayer,
    ) { state, layer -> state to layer }
        .distinctUntilChanged()
        .debounce { 300L }
        .map { interactor.searchStateOf(it) }
        .onStart { interactor.onSearchStarted() }
        .asLiveData()

    init {
        // With no saved value the selection starts from 0.
        val savedTimestamp = savedStateHandle.get<Long>("selected_timestamp") ?: 0L
        interactor.timestamp.selected.value = Timestamp(savedTimestamp, true)
        // Null when nothing was saved; selectLocation writes this key.
        interactor.selectedLocation.value = savedStateHandle.get<SelectedLocation>("selected_location")
        locationRepository.listeners.add(this)
        viewModelScope.launch {
            menuSources.load()
        }
        val dispatcher = actionHandler.deeplinkManager
        // Registering the handler and draining pending under the same lock means events queued by
        // other holders of the lock land either in pending or with the registered handler.
        synchronized(dispatcher.lock) {
            dispatcher.listeners.add(actionHandler)
            // Deliver events queued while no handler was registered.
            if (dispatcher.pending.isNotEmpty()) {
                for (event in dispatcher.pending) {
                    actionHandler.handle(event)
                }
                // Cleared only after every queued event has been handed to the handler.
                dispatcher.pending.clear()
            }
        }
        // start and stop run on the dispatcher's own scope rather than viewModelScope.
        dispatcher.scope.launch {
            dispatcher.handleDeeplinks()
        }
    }

    override fun onLocationChanged(latLng: WindyLatLng) {
        selectLocation(latLng)
    }

    /**
     * Writes actionEvents with setValue, so this must be called on the main thread.
     */
    override fun dispatch(action: Action) {
        val actionEvents = this.actionEvents
        val analyticsManager = this.analyticsManager
        when (action) {
            is Action.SelectWeatherModel -> {
                val weatherModel = action.weatherModel
                val modelName = analyticsManager.modelNames.formatter.format(weatherModel)
                // Logged before the model change runs.
                analyticsManager.logEvent(bundleOf("model" to modelName), "map_change_model")
                viewModelScope.launch {
                    interactor.selectWeatherModel(weatherModel)
                }
                // Retry is posted without waiting for selectWeatherModel to finish.
                actionEvents.value = Event(Action.Retry)
            }
            is Action.ToggleForecastFeature -> {
                val layer = action.feature
                // A feature key of "x" gives "map_layer_x".
                val screen = "map_layer_${featureKeyMapper.toFeatureName(layer)}"
                analyticsManager.logEvent(bundleOf("layer" to screen), "map_select_layer")
                viewModelScope.launch {
                    interactor.toggleLayer(layer)
                }
                actionEvents.value = Event(Action.Retry)
            }
            is Action.SettingsClick -> {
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
            Action.MenuClicked -> {
                actionEvents.value = Event(Action.MenuClicked)
            }
            Action.SearchClicked -> {
                analyticsManager.logEvent(null, "map_tap_search")
                actionEvents.value = Event(Action.SearchClicked)
            }
            is Action.SaveWeatherModelMenuClick -> {
                val isFaqClicked = action.isFaqClicked
                val isMoreModelsClicked = action.isMoreModelsClicked
                viewModelScope.launch {
                    // The interactor takes the more-models flag first and the FAQ flag second, the
                    // reverse of the action's field order.
                    interactor.saveWeatherModelMenuClick(isMoreModelsClicked, isFaqClicked)
                }
            }
            else -> {
                actionEvents.value = Event(action)
            }
        }
    }

    /**
     * Titles the point from its coordinates and keeps it in saved state so init can restore it.
     */
    fun selectLocation(latLng: WindyLatLng) {
        val title = weatherMapConverter.locationTitle(latLng.lat, latLng.lon)
        // The middle field is always null for a point picked here.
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

    override fun onCleared() {
        super.onCleared()
        val command = PlaybackCommand.Pause
        viewModelScope.launch {
            playbackStateMapperHolder.send(command)
        }
        locationRepository.listeners.remove(this)
        val dispatcher = actionHandler.deeplinkManager
        synchronized(dispatcher.lock) {
            // Removed under the same lock used when it was registered.
            dispatcher.listeners.remove(actionHandler)
        }
        dispatcher.scope.launch {
            dispatcher.clearDeeplinks()
        }
        // stop was launched on dispatcher.scope, so cancelling workScope does not cancel it.
        dispatcher.workScope.cancel()
    }

}
