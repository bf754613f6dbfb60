/*
 * Drives the map screen by taking data pushed through the MapScreenPresenter overrides and writing
 * it into the layer, menu, timeline, legend, calbevex and animation helpers it owns. Most
 * overrides near the end of the class only forward to a named method above them. State flows in
 * three stages: onViewCreated binds views into the helpers, onMapReady hands the map to each layer
 * and wires map listeners, and clearMap takes the map back out. The nullable map field is the
 * shared switch, since map-dependent methods check it or a layer's own map reference. Lifecycle
 * overrides attach or detach listeners and pause or resume the animation's GL thread with a lock
 * handshake.
 */
package wind.hub.map

import appanalytics.AppAnalyticsManager as AnalyticsManager
import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.util.Log
import android.graphics.Point
import android.util.Size
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.weathermap.WeatherMapScreen as AnimationController
import app.weathermap.MapClickHandler as ReloadAnimationOnClick
import app.callback.Action
import app.callback.CallbackManager
import app.windy.map.MapCameraEffect as CameraPositionLayer
import app.camera.LastCameraPosition
import app.view.click.setDebouncedClickListener
import databinding.FragmentMapBinding as MapFragmentBinding
import app.dateformat.DateFormatters
import app.debug.log.DebugLogger
import markers2.MarkerLayerController as FrontsMilavioPresenter
import app.map.fronts.FrontsMilavioMapData
import app.map.geo.WindyLatLng as GeoPoint
import vibration.Vibration
import kotlin.math.floor
import kotlinx.coroutines.launch
import labelfactory.LabelFactory as LabelLayoutFactory
import legend.LegendPresenter
import legend6.LegendData
import markericons.MarkerIconFactory as SelectedLocationPresenter
import selection.SelectedLocation as LocationTitle
import model.WindyCameraPosition as MapCameraPosition
import model.WindyMarkerOptions as MapMarkerOptions
import model.IxnoVoStyleOptions as MapStyle
import model.WindyBitmapDescriptorFactory
import listeners.MapListener as CameraIdleListener
import listeners.CameraListener as CameraMoveListener
import ixnovo.CameraChange as CameraTarget
import ixnovo.CameraUpdateFactory as CameraUpdates
import mapkit.ClickListenerAdapter
import ixnovo.MapClickListener
import ixnovo.MapController
import mapviewmodel.MapViewActions as MapScreenPresenter
import wind.hub.ui.main.MapFragment as MapScreenView
import mapviewmodel.ShowMarinaInfo as OpenMarinaDirection
import mapstate.AnimationState
import mapstate.TimelineState
import app.forecast3.WeatherItemAdapter as MarinasLayer
import marinastate.MarinasState
import app.map2.LocationClickHandler
import app.map2.MapMenuController
import app.map2.SendCallbackOnClick
import app.map2.ToggleCommonMenuOnClick
import app.map2.ToggleLayersMenuOnClick
import app.map2.ToggleModelsMenuOnClick
import app.menu.MenuStates as MapMenuState
import app.controls2.SpacingItemDecoration as MenuItemDecoration
import app.controls2.ControlViewTypeRegistry as MenuViewPool
import qualerio.CalbevexDelegate as CalbevexListener
import qualerio.CalbevexController as CalbevexPresenter
import alnevia.CalbevexSettingsDataStore
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import map.overlay2.PanelState
import map2.MapMarker as SelectedPin
import interpolation.LatLonInterpolator as ProjectionGrid
import app.mapdata.MapDataTile as RasterMapData
import vectorfield.VectorFieldRenderer
import app.windy.resources.ResourceProvider
import app.weather.selectedtime.SelectedTime as SelectedTimeData
import app.map.selection.SelectionHandler as MarkerClickDispatcher
import app.map.selection.Selection
import app.map.selection.SelectionListener
import app.windy.mapsettings.MapSettings
import app.haptic.HapticScrollListener as TimelineSnapHelper
import app.haptic.HapticListener as TimelineSnapListener
import app.map.marker.MapMarker as WeatherStation
import app.weather.stations.WeatherStationClusterRenderer as WeatherStationsLayer
import map.position.SymbolPositionAdapter as MapStyleLayer
import tiles.TileFactory as TileOverlayFactory
import overlay3.MapTileLayer as MapDataTile
import timeline.TimelineClickAction as ReloadTimelineOnClick
import timeline.TimelineController
import timeline.TimelineDelegate as TimelineListener
import timeline.TimelineScrollListener
import app.timeline4.TimelineLayout
import app.timeline2.TimelineDay
import app.timeline2.TimelineDayDiffCallback
import app.timeline2.TimelineItem
import app.timeline2.TimelineSlot
import forecast3.SelectedTimestamp
import app.forecast.ForecastWarningState
import app.forecast.WarningScreen
import app.locations.FlaggedEntry as WindhubTimelineEntry
import wind.hub.ui.main.MapFragment

/**
 * Presenter for the map screen: it owns the layer, menu, timeline, calbevex and animation helpers
 * and routes map, timeline and selection callbacks to them. Most members need onViewCreated to
 * have bound their views first.
 */
class MapPresenter(
    context: Context,
    fragment: MapFragment,
    val analyticsManager: AnalyticsManager,
    callbackManager: CallbackManager,
    resourceManager: ResourceProvider,
    tileOverlayFactory: TileOverlayFactory,
    frontsMilavioPresenter: FrontsMilavioPresenter,
    timelineLayout: TimelineLayout,
    dateFormatters: DateFormatters,
    calbevexSettingsDataStore: CalbevexSettingsDataStore,
    viewPool: MenuViewPool,
    vectorFieldRenderer: VectorFieldRenderer,
    bitmapDescriptorFactory: WindyBitmapDescriptorFactory,
    cameraUpdates: CameraUpdates,
    debug: DebugLogger
) : MapScreenPresenter, TimelineSnapListener, TimelineListener, CameraMoveListener, CameraIdleListener,
    MapClickListener, CalbevexListener, SelectionListener {

    /**
     * Null until onMapReady stores the controller and again after clearMap. Every method that
     * reaches into the map checks it first, so calls made before the map is ready fall through
     * without effect.
     */
    var map: MapController? = null
    val fragment: MapScreenView = fragment
    val projectionGrid = ProjectionGrid()
    val styleLayer = MapStyleLayer()
    /**
     * Holds a pending camera target as its value; moveCamera may set it before a map exists, and
     * onMapReady re-sets the stored value once the layer has a map.
     */
    internal val cameraLayer = CameraPositionLayer(cameraUpdates)
    val locationPresenter = SelectedLocationPresenter(bitmapDescriptorFactory, cameraUpdates)
    val legendPresenter = LegendPresenter()
    val menuController = MapMenuController(resourceManager, callbackManager, analyticsManager, viewPool)
    val animationController = AnimationController(
        projectionGrid,
        tileOverlayFactory,
        frontsMilavioPresenter,
        callbackManager,
        vectorFieldRenderer,
        bitmapDescriptorFactory,
        debug
    )
    /**
     * This presenter is passed both to the snap helper and as the controller's last argument, so
     * timeline scroll ticks and snaps come back into onScrollTick and onScrollSnap here.
     */
    val timelineController = TimelineController(
        resourceManager,
        timelineLayout,
        dateFormatters,
        TimelineSnapHelper(this, Vibration(context)),
        this
    )
    /**
     * Receives this presenter as its CalbevexListener, which is how collapse requests and
     * visibility changes reach onCollapseRequested and setCalbevexVisible.
     */
    val calbevexPresenter = CalbevexPresenter(this, analyticsManager, calbevexSettingsDataStore)
    val warningState = ForecastWarningState()
    val weatherStationsLayer = WeatherStationsLayer()
    internal val marinasLayer = MarinasLayer()
    /**
     * Bound as the map's marker click listener when listeners are attached; it reports to its
     * listeners list, which holds this presenter from onViewCreated until clearMap.
     */
    val selectionDispatcher = MarkerClickDispatcher()

    override fun onTimelineTapped() {
        // The dispatch goes through the callback manager held by the menu controller, the same one
        // passed to this presenter's constructor.
        menuController.callbackManager.dispatch(Action.ResubscribeTimeline)
    }

    override fun onRefreshed() {
        // Paired with onClosed: onTimelineStateChanged calls the timeline controller's delegate,
        // so the legend appears for Loaded and Loading states and hides for Error.
        legendPresenter.legend.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        val calbevex = calbevexPresenter
        val state = calbevex.mapOverlayLayout.state
        // Only ordinals 2 and 3 map to a different target; for any other state panelState equals
        // state and no transition runs. For example, a state with ordinal 3 moves to Collapsed,
        // while one already Pinned stays put.
        val panelState = when (state.ordinal) {
            2 -> PanelState.Pinned
            3 -> PanelState.Collapsed
            else -> state
        }
        // Skipping equal states avoids re-running a transition to the panel's current state.
        if (state != panelState) {
            calbevex.mapOverlayLayout.transitionTo(panelState)
        }
    }

    /**
     * The progress bar and refresh button are asserted non-null, so this needs onViewCreated to
     * have bound them first.
     */
    override fun onMapStateChanged(state: AnimationState) {
        val animation = animationController
        if (state == AnimationState.Loading) {
            animation.progressBar!!.visibility = View.VISIBLE
            animation.refreshButton!!.visibility = View.INVISIBLE
        } else if (state == AnimationState.Error) {
            animation.progressBar!!.visibility = View.INVISIBLE
            animation.refreshButton!!.visibility = View.VISIBLE
        } else if (state is AnimationState.Ready) {
            val mapData = state.data
            if (mapData is RasterMapData) {
                // Storing the raster data as mapState lets refresh and onSettingsChanged reapply
                // it later without new data; other data types only update the visibility of the
                // controls.
                animation.mapState = mapData
                animation.applyState(mapData)
            }
            animation.progressBar!!.visibility = View.INVISIBLE
            // Ready hides the button with GONE while Loading uses INVISIBLE, so only the Ready
            // state frees the button's layout space.
            animation.refreshButton!!.visibility = View.GONE
        }
    }

    override fun onMapReady(map: MapController) {
        val uiSettings = map.internalMap.getUiSettings()
        // The UI settings are refreshed and resumed before the controller is stored and handed to
        // the layers.
        uiSettings.refresh()
        uiSettings.onResume()
        this.map = map
        val styleLayer = styleLayer
        // Layers set before the map existed keep their value; re-setting the stored style here
        // applies it now that the layer has a map.
        styleLayer.map = map
        val style = styleLayer.value
        if (style != null) {
            styleLayer.setValue(style)
        }
        animationController.attachMap(map)
        val weatherStationsLayer = weatherStationsLayer
        weatherStationsLayer.map = map
        // Station and marina layers redraw from items they may already hold, so data that arrived
        // before the map shows as soon as it is ready.
        weatherStationsLayer.onChanged()
        val cameraLayer = cameraLayer
        cameraLayer.map = map
        val target = cameraLayer.value
        if (target != null) {
            cameraLayer.setValue(target)
        }
        // The location presenter keeps the controller under markerOptions; showSelectedLocation
        // only adds or moves the pin while it is set.
        locationPresenter.markerOptions = map
        val marinasLayer = marinasLayer
        marinasLayer.map = map
        marinasLayer.onChanged()
        // Fills the projection grid for the first frame, before any camera movement triggers
        // onCameraMove.
        updateProjection()
        val current = this.map
        if (current != null) {
            val delegate = current.internalMap
            // Same bindings as attachMapListeners: map events and symbols go to this presenter,
            // layer clicks go through an adapter around it, and marker clicks go to the selection
            // dispatcher.
            delegate.bindEventListener(this)
            delegate.bindLayerListener(ClickListenerAdapter(this))
            delegate.bindSymbolListener(this)
            val dispatcher = selectionDispatcher
            if (dispatcher == null) {
                delegate.bindSymbolListener(null)
            } else {
                delegate.bindMarkerClickListener(dispatcher)
            }
        }
    }

    /**
     * Weather stations are only logged. Choosing a marina clears the selected-location pin and its
     * saved state, pins the calbevex panel and navigates to the marina before updating the marina
     * selection.
     */
    override fun onSelected(selection: Selection) {
        // Weather station selection is compared by equality with a single value, while marinas
        // arrive as Selection.Spot instances carrying the marina.
        val isWeatherStation = selection == Selection.WeatherStationSelection
        val analytics = analyticsManager
        if (isWeatherStation) {
            analytics.logEvent(null, "map_tap_on_meteostations_marker")
        } else if (selection is Selection.Spot) {
            analytics.logEvent(null, "map_map_select_marina")
            val locationPresenter = locationPresenter
            locationPresenter.markerIcon?.remove()
            locationPresenter.markerIcon = null
            // The cast to MapFragment reaches the view model, which the MapScreenView type does
            // not expose here.
            val mapFragment = fragment as MapFragment
            val model = mapFragment.viewModel
            // Both the saved-state key and the interactor value are cleared, the same pair
            // clearSelectedLocation resets.
            model.savedStateHandle["selected_location"] = null
            model.interactor.selectedLocation.value = null
            calbevexPresenter.mapOverlayLayout.transitionTo(PanelState.Pinned)
            val marina = selection.spot
            val id = marina.id
            val latitude = marina.lat.toFloat()
            val longitude = marina.lon.toFloat()
            val title = marina.name
            val direction = OpenMarinaDirection(title, latitude, longitude, id)
            // Navigation uses the marina's name, coordinates converted to Float, and id, in the
            // argument order the direction constructor takes.
            FragmentNavigation.findNavController(mapFragment).navigate(direction)
            val holder = marinasLayer.itemComparator.holder
            // The previous primary selection moves to secondary before the new marina becomes
            // primary, so the notified listener can tell both the old and the new selection.
            holder.secondary = holder.primary
            holder.primary = marina
            holder.listener.onChanged()
        }
    }

    override fun onTimelineStateChanged(state: TimelineState) {
        val controller = timelineController
        val listener = controller.delegate
        if (state is TimelineState.Loaded) {
            // Flattens all days into one slot list, marking the first entry of each day with
            // isNewDay so days can be rebuilt from any window of slots.
            val slots = ArrayList<TimelineSlot>()
            // Index range of the entries marked as available
            var availableStart = -1
            // availableStart ends as the first available slot and availableEnd as the first
            // unavailable slot after it. For flags F,F,T,T,T,F the values are 2 and 5; with no
            // later unavailable slot availableEnd stays -1.
            var availableEnd = -1
            for (group in state.timeline.days) {
                var isNewDay = true
                for (entry in group.entries) {
                    val isAvailable = (entry as WindhubTimelineEntry).selected
                    if (availableStart < 0 && isAvailable) {
                        availableStart = slots.size
                    }
                    if (availableStart >= 0 && availableEnd < 0 && !isAvailable) {
                        availableEnd = slots.size
                    }
                    slots.add(TimelineSlot(group.name, isNewDay, entry.label, entry.timestamp, entry.selected))
                    isNewDay = false
                }
            }
            val days = ArrayList<TimelineDay>()
            val layout = controller.chartModel
            val context = controller.timelineView.context
            val screenWidth: Int
            // From API 30 the width comes from the current window metrics; older versions read the
            // default display, whose width call is deprecated.
            if (Build.VERSION.SDK_INT >= 30) {
                screenWidth = (context.getSystemService("window") as WindowManager)
                    .currentWindowMetrics.bounds.width()
            } else {
                @Suppress("DEPRECATION")
                screenWidth = (context.getSystemService("window") as WindowManager).defaultDisplay.width
            }
            val availableWidth = screenWidth - layout.timelineOffsetStart
            val itemWidth = layout.timelineItemWidth
            // Rounded down to an even count. Example: screen width 1080, offset 80 and item width
            // 90 give 1000 / 90 = 11.1, floored to 11, then decremented to 10.
            var visibleCount = floor(availableWidth.toFloat() / itemWidth).toInt()
            if (visibleCount % 2 == 1) {
                visibleCount--
            }
            // The first and last items take the width left over by the full-width ones
            val edgeWidth = (availableWidth - visibleCount * itemWidth) / 2
            val padding = visibleCount / 2 + 1
            // The window widens the available range by padding slots on each side. With
            // availableStart 10, availableEnd 20 and padding 6 it covers slots 4 to 25, so the
            // slot list must extend that far or slots[index] throws.
            val from = availableStart - padding
            val to = availableEnd + padding
            var dayTimestamp: Long? = null
            var dayItems: ArrayList<TimelineItem>? = null
            var dayName: String? = null
            for (index in from until to) {
                val slot = slots[index]
                // A day is closed when a slot starts a new day; the first slot of the window
                // always opens a day even if it is mid-day, so the first group may be partial.
                if (slot.isNewDay && dayName != null) {
                    val items = dayItems!!
                    // A day's disabled flag comes from its first item, whose isFake was built from
                    // that slot's availability.
                    val isDisabled = items[0].isFake
                    days.add(TimelineDay(dayTimestamp!!, dayName, isDisabled, items))
                    dayTimestamp = null
                    dayItems = null
                    dayName = null
                }
                if (dayName == null) {
                    dayTimestamp = slot.timestamp
                    dayItems = ArrayList()
                    dayName = slot.dayName
                }
                // Only the first and last items of the window take edgeWidth; every inner item
                // keeps the full itemWidth. The last constructor argument flags the window's first
                // item.
                val width = if (index != to - 1 && index != from) itemWidth else edgeWidth
                val item = TimelineItem(slot.label.orEmpty(), slot.timestamp, !slot.isAvailable, width, index == from)
                dayItems!!.add(item)
            }
            // Closes the last open day, which the loop itself never does because no further
            // isNewDay slot follows it.
            if (dayName != null) {
                val items = dayItems!!
                val isDisabled = items[0].isFake
                days.add(TimelineDay(dayTimestamp!!, dayName, isDisabled, items))
            }
            val adapter = controller.rowMapper
            val oldDays = adapter.days
            // The diff must be computed against the old list before adapter.days is replaced, and
            // dispatched after, so the adapter already holds the new list when it is notified.
            val diff = DiffUtil.calculateDiff(TimelineDayDiffCallback(oldDays, days))
            adapter.days = days
            diff.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
            // Loaded hides both the error container and the progress frame and removes the reload
            // click.
            controller.container.visibility = View.INVISIBLE
            controller.frame.visibility = View.INVISIBLE
            controller.button.setDebouncedClickListener(null)
            listener.onRefreshed()
        } else if (state == TimelineState.Error) {
            // Error shows the error container, notifies the delegate so it can close, and arms the
            // reload button to reload the timeline.
            controller.container.visibility = View.VISIBLE
            controller.frame.visibility = View.INVISIBLE
            listener.onClosed()
            controller.button.setDebouncedClickListener(ReloadTimelineOnClick(controller))
        } else if (state == TimelineState.Loading) {
            controller.container.visibility = View.INVISIBLE
            controller.frame.visibility = View.VISIBLE
            controller.button.setDebouncedClickListener(null)
            listener.onRefreshed()
        }
        // Runs for every state, so each reload starts the list at its first item.
        controller.timelineView.scrollToPosition(0)
        val snapHelper = controller.timeModel
        if (state is TimelineState.Loaded) {
            // Only available entries bound the snap range; first() and last() need at least one
            // such entry in a Loaded timeline.
            val timestamps = state.timeline.days
                .flatMap { it.entries }
                .filter { (it as WindhubTimelineEntry).selected }
                .map { it.timestamp }
            snapHelper.startValue = timestamps.first()
            snapHelper.endValue = timestamps.last()
            // Snapping to the first available timestamp selects it right away, saving it and
            // pushing it to the interactor.
            onScrollSnap(snapHelper.startValue)
        }
    }

    fun attachMapListeners() {
        // No-op before onMapReady or after clearMap; onStart and the parameterless onMapReady
        // override both call it.
        val map = map
        if (map != null) {
            val delegate = map.internalMap
            delegate.bindEventListener(this)
            delegate.bindLayerListener(ClickListenerAdapter(this))
            delegate.bindSymbolListener(this)
            val dispatcher = selectionDispatcher
            if (dispatcher == null) {
                delegate.bindSymbolListener(null)
            } else {
                delegate.bindMarkerClickListener(dispatcher)
            }
        }
    }

    fun setBackHandlingEnabled(enabled: Boolean) {
        (fragment as MapFragment).onBackPressedCallback.isEnabled = enabled
    }

    fun updateProjection() {
        val map = map
        if (map != null) {
            val mapFragment = fragment as MapFragment
            val width = mapFragment.viewBinding!!.mapView.width
            val height = mapFragment.viewBinding!!.mapView.height
            val size = Size(width, height)
            val projection = map.internalMap.getStyle()
            val screenWidth = size.width
            val screenHeight = size.height
            val grid = projectionGrid
            // The grid size is stored before the zero check, so a view that is not laid out yet
            // leaves width or height at 0 with the earlier samples untouched.
            grid.width = screenWidth
            grid.height = screenHeight
            if (screenWidth != 0 && screenHeight != 0) {
                // Samples ten rows down the screen: the left edge of the first row, the right edge of the rest
                grid.latStep = (screenHeight / 9).toDouble()
                for (i in 0 until 10) {
                    val y = (grid.latStep * i).toInt()
                    // grid.size is one reused Point, set again for each row before each
                    // screen-to-map conversion.
                    val point = grid.size
                    val delegate = projection
                    val position: GeoPoint
                    if (i == 0) {
                        point.set(0, y)
                        position = delegate.screenToLatLng(point)
                        grid.west = position.lng
                    } else {
                        point.set(screenWidth, y)
                        position = delegate.screenToLatLng(point)
                        // east is overwritten on every row after the first, so it ends as the
                        // longitude of the bottom-right corner.
                        grid.east = position.lng
                    }
                    // Each row stores its latitude at index i, so lats needs room for ten values.
                    grid.lats[i] = position.lat
                }
            }
        }
    }

    override fun onCameraMove() {
        // Recomputes the grid on each camera move so the animation stays aligned with the map
        // while it pans or zooms.
        updateProjection()
    }

    override fun onCameraIdle() {
        // The marker placer updates on every idle, even when no map is attached.
        animationController.frontsMilavioPresenter.markerPlacer.update()
        val map = map
        if (map != null) {
            // Camera position and visible bounds are read synchronously before launching, so the
            // coroutine loads the area the camera rested on.
            val cameraPosition = MapCameraPosition(map.internalMap.getCameraPosition())
            val projection = map.internalMap.getStyle()
            val bounds = projection.computeVisibleRegion()
                .bounds
            val mapFragment = fragment as MapFragment
            val model = mapFragment.viewModel
            // Launched in the view model's scope, so the load is tied to the view model's lifetime
            // rather than this presenter's.
            model.viewModelScope.launch {
                model.loadArea(cameraPosition, bounds)
            }
        }
    }

    override fun onPause() {
        val glThread = animationController.animationView.glThread
        // Handshake with the animation's GL thread: set the pause request, wake the thread, then
        // block until it reports paused or exited. The animation view must have been bound in
        // onViewCreated.
        synchronized(glThread.lock) {
            Log.i("GLThread", "onPause tid=" + glThread.id)
            glThread.requestPaused = true
            (glThread.lock as java.lang.Object).notifyAll()
            while (!glThread.exited && !glThread.paused) {
                Log.i("Main thread", "onPause waiting for mPaused.")
                try {
                    (glThread.lock as java.lang.Object).wait()
                } catch (e: InterruptedException) {
                    // An interrupt is re-flagged on the thread and the loop keeps waiting, so this
                    // returns only once the GL thread has paused or exited.
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    fun detachMapListeners() {
        val map = map
        if (map != null) {
            val delegate = map.internalMap
            // Unbinds every listener attachMapListeners set; onStop calls it so map callbacks stop
            // while the screen is stopped.
            delegate.bindEventListener(null)
            delegate.bindLayerListener(null)
            delegate.bindSymbolListener(null)
            delegate.bindMarkerClickListener(null)
        }
    }

    override fun onMapClick(position: GeoPoint) {
        val menu = menuController
        val mainMenu = menu.commonMenuController
        val isMainMenuShown = mainMenu.enabled
        var selectPoint = false
        val modelsMenu = menu.modelsMenuController
        val layersMenu = menu.layersMenuController
        // A tap with any menu open only closes all three menus; a point is selected and logged
        // only when none was open.
        if (isMainMenuShown || layersMenu.enabled || modelsMenu.enabled) {
            mainMenu.setEnabled(false)
            layersMenu.setEnabled(false)
            modelsMenu.setEnabled(false)
        } else {
            selectPoint = true
        }
        if (selectPoint) {
            val mapFragment = fragment as MapFragment
            mapFragment.viewModel.selectLocation(position)
            analyticsManager.logEvent(null, "map_select_point")
        }
    }

    override fun closeMenus() {
        val menu = menuController
        // Closes all three menus without touching the location selection, unlike a map tap.
        menu.commonMenuController.setEnabled(false)
        menu.layersMenuController.setEnabled(false)
        menu.modelsMenuController.setEnabled(false)
    }

    fun onViewCreated(binding: MapFragmentBinding) {
        // Registers for marker selections; clearMap removes this registration again.
        selectionDispatcher.listeners.add(this)
        val legendPresenter = legendPresenter
        val overlay = binding.overlayContainer
        legendPresenter.legend = overlay.views.legend
        // The legend grid starts with one span; setLegendData later resets the span count to the
        // item count.
        legendPresenter.layoutManager = GridLayoutManager(legendPresenter.legend.context, 1)
        legendPresenter.legend.adapter = legendPresenter.adapter
        legendPresenter.legend.layoutManager = legendPresenter.layoutManager

        val menu = menuController
        val mainMenuList = binding.mainMenuList
        menu.commonMenuRecycler = mainMenuList
        val functionsList = binding.functionsList
        menu.layersMenuRecycler = functionsList
        val modelList = binding.modelList
        menu.modelsMenuRecycler = modelList
        val viewPool = menu.menuHelper
        // The three menu lists share one recycled view pool, so item views can move between them.
        menu.commonMenuRecycler.setRecycledViewPool(viewPool)
        menu.layersMenuRecycler.setRecycledViewPool(viewPool)
        menu.modelsMenuRecycler.setRecycledViewPool(viewPool)
        val mainMenuButton = binding.mainMenuButton
        menu.commonMenuButton = mainMenuButton
        val modelsListButton = binding.modelsListButton
        menu.modelsMenuButton = modelsListButton
        val functionsListButton = binding.functionsListButton
        menu.layersMenuButton = functionsListButton
        val geoLocButton = binding.geoLocButton
        menu.myLocationButton = geoLocButton
        menu.zoomButton = binding.searchButton
        val mainList = menu.commonMenuRecycler
        mainList.adapter = menu.commonMenu
        val resourceProvider = menu.resourceManager
        // Each list gets its own decoration instance built from the same resource provider.
        mainList.addItemDecoration(MenuItemDecoration(resourceProvider))
        val functionsListView = menu.layersMenuRecycler
        functionsListView.adapter = menu.layersMenu
        functionsListView.addItemDecoration(MenuItemDecoration(resourceProvider))
        val modelsListView = menu.modelsMenuRecycler
        modelsListView.adapter = menu.modelsMenu
        modelsListView.addItemDecoration(MenuItemDecoration(resourceProvider))
        menu.zoomButton.setDebouncedClickListener(SendCallbackOnClick(menu))
        menu.commonMenuButton.setDebouncedClickListener(ToggleCommonMenuOnClick(menu))
        menu.layersMenuButton.setDebouncedClickListener(ToggleLayersMenuOnClick(menu))
        menu.modelsMenuButton.setDebouncedClickListener(ToggleModelsMenuOnClick(menu))
        menu.myLocationButton.setDebouncedClickListener(LocationClickHandler(menu))

        val animation = animationController
        animation.animationView = binding.mapAnimation
        animation.progressBar = binding.progressBar
        animation.refreshButton = binding.errorButton
        val renderer = animation.overlayState
        renderer.fadeScale = 1.0f
        // The animation view is configured for EGL client version 2 with a preserved context
        // across pauses and a non-opaque surface so the map shows through, and the overlay state
        // is set as its renderer.
        animation.animationView.setEGLContextClientVersion(2)
        animation.animationView.setEGLConfigChooser(animation.animationView.SimpleConfigChooser(8, 16))
        animation.animationView.setPreserveEGLContextOnPause(true)
        animation.animationView.setOpaque(false)
        animation.animationView.setRenderer(renderer)
        animation.animationView.setRenderMode(1)
        val animationOverlay = animation.overlayRenderer
        // The overlay starts at 0.2 opacity and is refreshed at once so the value takes effect.
        animationOverlay.opacity = 0.2f
        animationOverlay.updateOverlays()
        animation.refreshButton!!.setDebouncedClickListener(ReloadAnimationOnClick(animation))

        val controller = timelineController
        controller.timelineView = overlay.views.timeline
        controller.container = overlay.views.timelineError
        controller.frame = overlay.views.timelineProgressBar
        controller.selectedTime = overlay.views.selectedTime
        controller.button = overlay.views.reloadButton
        controller.timelineView.adapter = controller.rowMapper
        controller.timelineView.addItemDecoration(controller.arrowMapper)
        // timeModel is the scroll listener that onTimestampChanged removes and replaces when the
        // time changes without user interaction.
        controller.timelineView.addOnScrollListener(controller.timeModel)

        val calbevex = calbevexPresenter
        calbevex.mapOverlayLayout = overlay
        calbevex.contentView = overlay.views.content
        calbevex.locationTitle = overlay.views.content.title
        // The calbevex presenter listens to the overlay's state changes and slides, and to title
        // clicks below.
        calbevex.mapOverlayLayout.onStateChangedListener = calbevex
        calbevex.mapOverlayLayout.onSlideListener = calbevex
        // The seven menu lists and buttons form the group the calbevex presenter works on as one
        // set.
        calbevex.buttonsGroup = listOf<View>(
            modelList,
            modelsListButton,
            functionsList,
            functionsListButton,
            geoLocButton,
            mainMenuList,
            mainMenuButton
        )
        calbevex.locationTitle.onTitleClickListener = calbevex

        binding.warningView.setContent {
            // The compose content reads warningState, which setLoading writes.
            WarningScreen(warningState)
        }

        val marinas = marinasLayer
        val selectionProvider = marinas.itemComparator
        // The marina layer's item comparator serves as its diff session and reports changes back
        // to the layer.
        marinas.diffSession = selectionProvider
        selectionProvider.listener = marinas
    }

    fun showSelectedLocation(pin: SelectedPin?) {
        val locationPresenter = locationPresenter
        // A null pin removes the marker but, unlike clearSelectedLocation, leaves saved state and
        // the interactor untouched.
        if (pin == null) {
            locationPresenter.markerIcon?.remove()
            locationPresenter.markerIcon = null
        } else {
            val position = pin.latLng
            val map = locationPresenter.markerOptions
            // While no map is attached the pin is not drawn.
            if (map != null) {
                val marker = locationPresenter.markerIcon
                val iconFactory = locationPresenter.bitmapDescriptorFactory
                val bitmap = pin.bitmap!!
                val moved: Boolean
                if (marker == null) {
                    // The first pin is added at z-index 99 and tagged "current_pin"; later calls
                    // reuse this marker.
                    val added = map.addMarker(MapMarkerOptions(position, iconFactory.fromBitmap(bitmap), zIndex = 99.0f))
                    locationPresenter.markerIcon = added
                    added.setTag("current_pin")
                    moved = true
                } else {
                    val icon = iconFactory.fromBitmap(bitmap)
                    val nativeMarker = marker
                    nativeMarker.setImage(icon)
                    // An existing marker always gets the new icon but is moved only when its
                    // position differs.
                    if (nativeMarker.internal.position == position) {
                        moved = false
                    } else {
                        nativeMarker.setPosition(position)
                        moved = true
                    }
                }
                // The camera animates only when the pin was added or moved, so redrawing the same
                // pin with a new icon leaves the camera still.
                if (moved) {
                    val update = locationPresenter.markerSource!!.toCameraUpdate(position)
                    map.internalMap.animateCamera(update.cameraUpdate)
                }
            }
        }
    }

    fun onSettingsChanged(settings: MapSettings) {
        val animation = animationController
        // Settings are stored before the stored map data is reapplied, so applyState runs after
        // layerSettings holds the new values.
        animation.layerSettings = settings
        val mapData = animation.mapState
        if (mapData != null) {
            animation.applyState(mapData)
        }
        val current = animation.layerSettings!!
        animation.frontsMilavioPresenter.setVisible(current.isMilavioEnabled)
        weatherStationsLayer.setVisible(settings.isWeatherStationsEnabled)
        marinasLayer.setVisible(settings.isMarinasEnabled)
    }

    override fun onScrollTick(time: Long) {
        val controller = timelineController
        val selectedTime = controller.selectedTime
        val formatters = controller.swellModel
        val calendar = formatters.calendar
        // The timestamp is in seconds and is scaled to milliseconds for the calendar, e.g. 3600
        // becomes 3600000.
        calendar.timeInMillis = time * 1000L
        val date = calendar.time
        // The hour pattern follows the device's 24-hour setting read from the selected-time view's
        // context.
        val timeText = (if (DateFormat.is24HourFormat(selectedTime.context)) {
            formatters.hour24Format
        } else {
            formatters.hourFormat
        }).format(date)
        val dateText = formatters.dayFormat.format(date)
        val dayText = dateText.capitalize()
        selectedTime.setSelectedTime(SelectedTimeData(timeText, dayText))
    }

    override fun onScrollSnap(timestamp: Long) {
        val mapFragment = fragment as MapFragment
        val model = mapFragment.viewModel
        // Saved under selected_timestamp in the saved state, beside the live interactor value.
        model.savedStateHandle["selected_timestamp"] = timestamp
        // Built with true as its second argument; onTimestampChanged only scrolls the timeline for
        // values whose isUserInteraction is false.
        val selected = SelectedTimestamp(timestamp, true)
        model.interactor.timestamp.selected.value = selected
        mapFragment.dataHelper.logEvent(null, "timeline_change_date")
    }

    /**
     * With neither fronts nor milavio, the tile data becomes null and the overlay is refreshed
     * empty.
     */
    fun onDataChanged(data: FrontsMilavioMapData) {
        val frontsMilavio = animationController.frontsMilavioPresenter
        val milavioRenderer = frontsMilavio.markerPlacer
        val fronts = data.fronts
        val milavio = data.milavio
        val tile: MapDataTile?
        if (fronts == null && milavio == null) {
            tile = null
        } else {
            val labelFactory = frontsMilavio.clusterStore as LabelLayoutFactory
            labelFactory.createLabelLayout(data)
            // The label layout is built from the same data and wrapped with it in the tile that
            // feeds the fronts overlay.
            tile = MapDataTile(data, labelFactory.createLabelLayout(data))
        }
        val tileController = frontsMilavio.fader
        // Swapping the tile provider has no visible effect until refreshTileOverlay runs.
        tileController.tileProvider = tile
        tileController.refreshTileOverlay()
        // Milavio data is handed to the marker placer even when null, then redrawn.
        milavioRenderer.prinotroGroup = milavio
        milavioRenderer.update()
    }

    fun setStyle(style: MapStyle) {
        // The layer keeps the style as its value; without a map it is applied later by onMapReady.
        styleLayer.setValue(style)
    }

    fun clearSelectedLocation() {
        // Removes the pin and clears both the saved-state key and the interactor value;
        // onCollapseRequested forwards here.
        val locationPresenter = locationPresenter
        locationPresenter.markerIcon?.remove()
        locationPresenter.markerIcon = null
        val model = (fragment as MapFragment).viewModel
        model.savedStateHandle["selected_location"] = null
        model.interactor.selectedLocation.value = null
    }

    fun showLocationTitle(title: LocationTitle?) {
        // A null title leaves the current title and subtitle as they are.
        if (title != null) {
            val calbevex = calbevexPresenter
            calbevex.locationTitle.setTitleText(title.title)
            // The overlay layout is updated after each text change, and a null subtitle is shown
            // as an empty string.
            calbevex.mapOverlayLayout.updateLayout(false)
            val subtitle = title.subtitle
            calbevex.locationTitle.setSubtitleText(subtitle ?: "")
            calbevex.mapOverlayLayout.updateLayout(false)
        }
    }

    override fun onResume() {
        // Skipped when the animation view has no GL thread; otherwise the handshake below runs
        // under the thread's lock.
        val glThread = animationController.animationView.glThread
        if (glThread != null) {
            synchronized(glThread.lock) {
                Log.i("GLThread", "onResume tid=" + glThread.id)
                // Clears the pause request, asks for a render and resets renderComplete before
                // waking the GL thread.
                glThread.requestPaused = false
                glThread.requestRender = true
                glThread.renderComplete = false
                (glThread.lock as java.lang.Object).notifyAll()
                // Waits until the thread has exited, unpaused, or finished a render after
                // resuming.
                while (!glThread.exited && glThread.paused && !glThread.renderComplete) {
                    Log.i("Main thread", "onResume waiting for !mPaused.")
                    try {
                        (glThread.lock as java.lang.Object).wait()
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
        }
    }

    override fun onTimestampChanged(timestamp: SelectedTimestamp) {
        val controller = timelineController
        // Only timestamps not set by user interaction move the timeline; snaps made by the user
        // already leave it in place.
        if (!timestamp.isUserInteraction) {
            controller.timelineView.isEnabled = false
            val timelineView = controller.timelineView
            // Swaps the snap listener for a TimelineScrollListener and scrolls by one item width,
            // with the view disabled during the scroll.
            timelineView.removeOnScrollListener(controller.timeModel)
            timelineView.addOnScrollListener(TimelineScrollListener(timelineView, controller))
            timelineView.smoothScrollBy(controller.itemWidth, 0)
        }
    }

    override fun moveCamera(position: LastCameraPosition) {
        val target = GeoPoint(position.lat, position.lon)
        // The target is wrapped with its zoom and stored in the camera layer, which applies it
        // once a map is attached.
        val zoom = CameraTarget.LatLngZoom(target, position.zoom)
        cameraLayer.setValue(zoom)
    }

    fun showMarinas(state: MarinasState) {
        val marinas = marinasLayer
        // The state's selection is used only when nothing is selected, so an existing marina
        // selection survives a new marina list.
        if (marinas.itemComparator.holder.primary == null) {
            marinas.itemComparator.holder.primary = state.selected
        }
        marinas.items = state.marinas
        // Marker icons come from the units manager on the fragment's view model.
        marinas.icons = (fragment as MapFragment).viewModel.unitsManager.icons
        marinas.onChanged()
    }

    override fun clearMap() {
        // Clearing the field first makes later map-dependent calls no-ops while the layers are
        // being detached.
        map = null
        val styleLayer = styleLayer
        styleLayer.map = null
        styleLayer.setValue(null)
        val locationPresenter = locationPresenter
        locationPresenter.markerIcon?.remove()
        locationPresenter.markerIcon = null
        locationPresenter.markerOptions = null
        val cameraLayer = cameraLayer
        cameraLayer.map = null
        cameraLayer.setValue(null)
        // The selection registration goes too, so onViewCreated must run again before this
        // presenter receives selections.
        selectionDispatcher.listeners.remove(this)
        val animation = animationController
        animation.attachMap(null)
        val animationOverlay = animation.overlayRenderer
        // Left and right animation overlays are cleared on the map before their references and
        // bitmaps are dropped.
        animationOverlay.leftOverlay?.internal?.clear()
        animationOverlay.leftOverlay = null
        animationOverlay.rightOverlay?.internal?.clear()
        animationOverlay.rightOverlay = null
        animationOverlay.leftBitmap = null
        animationOverlay.rightBitmap = null
        animationOverlay.map = null
        // Detaches the animation view through its detacher when one is set.
        animation.animationView.detacher?.detach()
        val tileController = animation.tileLayer
        tileController.tileOverlay?.internal?.clear()
        tileController.tileOverlay = null
        // Each tile layer drops its overlay and provider, then refreshes so the empty state takes
        // effect.
        tileController.tileProvider = null
        tileController.refreshTileOverlay()
        val frontsMilavio = animation.frontsMilavioPresenter
        val frontsTiles = frontsMilavio.fader
        frontsTiles.tileOverlay?.internal?.clear()
        frontsTiles.tileOverlay = null
        frontsTiles.tileProvider = null
        frontsTiles.refreshTileOverlay()
        val milavioRenderer = frontsMilavio.markerPlacer
        val labelMarkers = milavioRenderer.markers
        // Label markers are removed from the map one by one before the list is emptied.
        for (marker in labelMarkers) {
            marker.remove()
        }
        labelMarkers.clear()
        milavioRenderer.mapState = null
        milavioRenderer.update()
        frontsMilavio.markerState = null
        val frontsTileController = frontsMilavio.fader
        frontsTileController.mapView = null
        frontsTileController.refreshTileOverlay()
        milavioRenderer.mapState = frontsMilavio.markerState
        milavioRenderer.update()
        // Station and marina markers are cleared, but the layers keep their items.
        weatherStationsLayer.clearMarkers()
        marinasLayer.clearMarkers()
    }

    fun setWeatherStations(weatherStations: Set<WeatherStation>) {
        val stations = weatherStationsLayer
        stations.items = weatherStations
        // The new set replaces the previous items and the layer redraws from it.
        stations.onChanged()
    }

    override fun setLoading(loading: Boolean) {
        val warning = warningState
        if (loading) {
            // Loading clears the warning; when not loading, the warning shows the no-content
            // state.
            warning.warning.value = null
        } else {
            warning.warning.value = ForecastWarningState.WarningContent.NoContent
        }
    }

    override fun onClosed() {
        legendPresenter.legend.visibility = View.INVISIBLE
    }

    fun setLegendData(legendData: LegendData) {
        val legend = legendPresenter
        val layoutManager = legend.layoutManager
        val items = legendData.legendItems
        // The span count equals the item count, so every legend item shares one row: five items
        // give five spans.
        layoutManager.spanCount = items.size
        val adapter = legend.adapter
        adapter.items = items
        // The whole adapter is refreshed instead of diffed.
        adapter.notifyDataSetChanged()
    }

    fun showMenu(state: MapMenuState) {
        val menu = menuController
        menu.commonMenuController.applyState(state.mainMenuState)
        val layersMenu = menu.layersMenuController
        val layers = state.featureMenuState
        layersMenu.applyState(layers)
        val modelsMenu = menu.modelsMenuController
        val models = state.weatherModelMenuState
        modelsMenu.applyState(models)
        // The models button title and the layers button icon come from their menu states.
        menu.modelsMenuButton.text = models.buttonTitle
        menu.layersMenuButton.icon = layers.buttonIcon
    }

    fun clearMarinaSelection() {
        val holder = marinasLayer.itemComparator.holder
        // Same hand-over as a marina selection in onSelected, but with no new primary.
        holder.secondary = holder.primary
        holder.primary = null
        holder.listener.onChanged()
    }

    override fun onCollapseRequested() = clearSelectedLocation()

    /**
     * Ties the fragment's back handling to the panel's visibility.
     */
    override fun setCalbevexVisible(isVisible: Boolean) = setBackHandlingEnabled(isVisible)

    override fun bind(binding: MapFragmentBinding) = onViewCreated(binding)

    /**
     * Map listeners live only between onStart and onStop.
     */
    override fun onStart() = attachMapListeners()

    override fun onStop() = detachMapListeners()

    override fun onMapReady() = attachMapListeners()

    override fun refresh() {
        // Reapplies the last raster data; with none stored nothing happens.
        animationController.mapState?.let { animationController.applyState(it) }
    }

    override fun reload() = refresh()

    override fun onControlsStateUpdated(data: MapMenuState) = showMenu(data)

    override fun showMessage(data: MapMenuState) = showMenu(data)

    override fun onLegendUpdated(data: LegendData) = setLegendData(data)

    override fun showWeatherModel(weatherModel: LegendData) = setLegendData(weatherModel)

    override fun onMapForecastUpdated(data: AnimationState) = onMapStateChanged(data)

    override fun onMilavioDataUpdated(data: FrontsMilavioMapData) = onDataChanged(data)

    override fun showDialog(data: FrontsMilavioMapData) = onDataChanged(data)

    override fun onCameraPositionChanged(data: LastCameraPosition) = moveCamera(data)

    override fun onLocationSelected(data: LocationTitle?) = showLocationTitle(data)

    override fun showPinnedForecast(data: LocationTitle) = showLocationTitle(data)

    override fun onMapStyleLoaded(data: MapStyle?) {
        if (data != null) setStyle(data)
    }

    override fun updateCamera(data: MapStyle) = setStyle(data)

    override fun onSettingsUpdated(data: MapSettings) = onSettingsChanged(data)

    override fun showMenu(data: MapSettings) = onSettingsChanged(data)

    override fun onMelraTiaChanged(data: SelectedPin?) = showSelectedLocation(data)

    override fun showForecastDetail(data: SelectedPin) = showSelectedLocation(data)

    override fun showMarker(data: SelectedPin?) = showSelectedLocation(data)

    override fun onWeatherStationsChanged(data: Set<WeatherStation>) = setWeatherStations(data)

    override fun setLayers(layers: Set<WeatherStation>) = setWeatherStations(layers)

    override fun onMapSpotsStateChanged(data: MarinasState) = showMarinas(data)

    override fun showForecast(data: MarinasState) = showMarinas(data)

    override fun showPlaybackControls(timestamp: SelectedTimestamp) = onTimestampChanged(timestamp)

    /**
     * The availability flag is passed on as the loading flag, so true clears the warning and false
     * shows the no-content state.
     */
    override fun onModelAvailabilityChanged(data: Boolean) = setLoading(data)
}
