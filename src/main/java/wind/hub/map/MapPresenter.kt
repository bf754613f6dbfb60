package wind.hub.map

import analytics.AnalyticsManager
import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.util.Log
import android.util.Size
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import animation.AnimationController
import animation.ReloadAnimationOnClick
import app.callback.CallbackManager
import camera.CameraPositionLayer
import app.camera.LastCameraPosition
import clicks.setDebouncedClickListener
import databinding.MapFragmentBinding
import app.dateformat.DateFormatters
import app.debug.log.DebugLogger
import fronts.FrontsMilavioPresenter
import app.map.fronts.FrontsMilavioMapData
import geo.GeoPoint
import vibration.Vibration
import holder.Holder
import kotlin.math.floor
import kotlinx.coroutines.launch
import labels.LabelLayoutFactory
import legend.LegendPresenter
import legend6.LegendData
import location.SelectedLocationPresenter
import locationtitle.LocationTitle
import mapapi.MapCameraPosition
import mapapi.MapMarkerOptions
import mapapi.MapStyle
import markericons.MarkerIconFactory
import mapdelegate.MapDelegate
import ixnovo.CameraIdleListener
import mapkit.CameraListenerAdapter
import mapkit.CameraMoveListener
import mapkit.CameraTarget
import mapkit.CameraUpdates
import mapkit.ClickListenerAdapter
import ixnovo.MapClickListener
import ixnovo.MapHandle
import mapkit.MarkerClickAdapter
import mapkit.MoveListenerAdapter
import mapscreen.DetailsHandler
import mapscreen.MapScreenPresenter
import mapscreen.MapScreenView
import mapscreen.OpenMarinaDirection
import mapstate.AnimationState
import mapstate.TimelineState
import marinas.MarinasLayer
import marinastate.MarinasState
import app.map2.LocationClickHandler
import app.map2.MapMenuController
import app.map2.SendCallbackOnClick
import app.map2.ToggleCommonMenuOnClick
import app.map2.ToggleLayersMenuOnClick
import app.map2.ToggleModelsMenuOnClick
import menustate.MapMenuState
import menuviews.MenuItemDecoration
import menuviews.MenuViewPool
import calbevex.CalbevexListener
import calbevex.CalbevexPresenter
import alnevia.CalbevexSettingsDataStore
import nativemap.NativeVisibleRegion
import navigation.FragmentNavigation
import observers.FunctionObserver
import map.overlay2.PanelState
import pin.SelectedPin
import projection.ProjectionGrid
import rasterdata.RasterMapData
import vectorfield.VectorFieldRenderer
import app.windy.resources.ResourceProvider
import app.weather.selectedtime.SelectedTimeData
import selection.MarkerClickDispatcher
import app.map.selection.Selection
import app.map.selection.SelectionListener
import app.windy.mapsettings.MapSettings
import snap.TimelineSnapHelper
import snap.TimelineSnapListener
import sp.l_2
import stationdata.WeatherStation
import stations.WeatherStationsLayer
import style.MapStyleLayer
import tileoverlay.TileOverlayFactory
import app.mapdata.MapDataTile
import timeline.ReloadTimelineOnClick
import timeline.TimelineController
import timeline.TimelineListener
import timeline.TimelineScrollListener
import app.timeline4.TimelineLayout
import timelinemodel.TimelineDay
import app.timeline2.TimelineDayDiffCallback
import app.timeline2.TimelineItem
import app.timeline2.TimelineSlot
import forecast3.SelectedTimestamp
import app.forecast.ForecastWarningState
import wind.hub.domain.forecast.timeline.WindhubTimelineEntry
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
    bitmapDescriptorFactory: MarkerIconFactory,
    cameraUpdates: CameraUpdates,
    debug: DebugLogger
) : MapScreenPresenter, TimelineSnapListener, TimelineListener, CameraMoveListener, CameraIdleListener,
    MapClickListener, CalbevexListener, SelectionListener {

    /**
     * Null until onMapReady and again after clearMap. Every method that touches the map checks for
     * null first.
     */
    var map: MapHandle? = null
    val fragment: MapScreenView = fragment
    val projectionGrid = ProjectionGrid()
    val styleLayer = MapStyleLayer()
    val cameraLayer = CameraPositionLayer(cameraUpdates)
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
    val timelineController = TimelineController(
        resourceManager,
        timelineLayout,
        dateFormatters,
        TimelineSnapHelper(this, Vibration(context)),
        this
    )
    val calbevexPresenter = CalbevexPresenter(this, analyticsManager, calbevexSettingsDataStore)
    val warningState = ForecastWarningState()
    val weatherStationsLayer = WeatherStationsLayer()
    val marinasLayer = MarinasLayer()
    val selectionDispatcher = MarkerClickDispatcher()

    override fun onRefreshed() {
        legendPresenter.legend.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        val calbevex = calbevexPresenter
        val state = calbevex.mapOverlayLayout.state
        // Only the states at ordinals 2 and 3 are mapped, to Pinned and Collapsed. Any other state
        // maps to itself, so back does not move the panel.
        val panelState = when (state.ordinal) {
            2 -> PanelState.Pinned
            3 -> PanelState.Collapsed
            else -> state
        }
        if (state != panelState) {
            calbevex.mapOverlayLayout.transitionTo(panelState)
        }
    }

    /**
     * Loading and Error hide their views with INVISIBLE, but Ready hides the error button with
     * GONE. Only RasterMapData is kept in mapData; other data leaves the previous mapData in
     * place.
     */
    override fun onMapStateChanged(state: AnimationState) {
        val animation = animationController
        if (state == AnimationState.Loading) {
            animation.progressBar.visibility = View.VISIBLE
            animation.errorButton.visibility = View.INVISIBLE
        } else if (state == AnimationState.Error) {
            animation.progressBar.visibility = View.INVISIBLE
            animation.errorButton.visibility = View.VISIBLE
        } else if (state is AnimationState.Ready) {
            val mapData = state.data
            if (mapData is RasterMapData) {
                // Kept so onSettingsChanged can apply the same data again with new settings.
                animation.mapData = mapData
                animation.applyMapData(mapData)
            }
            animation.progressBar.visibility = View.INVISIBLE
            animation.errorButton.visibility = View.GONE
        }
    }

    /**
     * The map is stored and handed to each layer before anything is drawn. Style and camera target
     * are drawn only if they arrived before the map did. updateProjection needs this.map set, and
     * listeners are attached last, in the same way as attachMapListeners.
     */
    override fun onMapReady(map: MapHandle) {
        val uiSettings = map.uiSettings
        (uiSettings.delegate as MapDelegate).prepare()
        (uiSettings.delegate as MapDelegate).configure()
        this.map = map
        val styleLayer = styleLayer
        styleLayer.map = map
        val style = styleLayer.value
        if (style != null) {
            styleLayer.draw(map, style)
        }
        animationController.attachMap(map)
        val weatherStationsLayer = weatherStationsLayer
        weatherStationsLayer.map = map
        weatherStationsLayer.render()
        val cameraLayer = cameraLayer
        cameraLayer.map = map
        val target = cameraLayer.value
        if (target != null) {
            cameraLayer.draw(map, target)
        }
        locationPresenter.map = map
        val marinasLayer = marinasLayer
        marinasLayer.map = map
        marinasLayer.render()
        updateProjection()
        val current = this.map
        if (current != null) {
            val cameraListener = CameraListenerAdapter(this)
            val delegate = current.delegate
            delegate.setCameraListener(cameraListener)
            delegate.setClickListener(ClickListenerAdapter(this))
            delegate.setMoveListener(MoveListenerAdapter(this))
            val dispatcher = selectionDispatcher
            if (dispatcher == null) {
                delegate.setMoveListener(null)
            } else {
                delegate.setMarkerClickListener(MarkerClickAdapter(dispatcher))
            }
        }
    }

    /**
     * Weather stations are only logged. Choosing a marina clears the selected-location pin and its
     * saved state, pins the calbevex panel and navigates to the marina before updating the marina
     * selection.
     */
    override fun onSelected(selection: Selection) {
        val isWeatherStation = selection == Selection.WeatherStation
        val analytics = analyticsManager
        if (isWeatherStation) {
            analytics.logEvent(null, "map_tap_on_meteostations_marker")
        } else if (selection is Selection.Marina) {
            analytics.logEvent(null, "map_map_select_marina")
            val locationPresenter = locationPresenter
            locationPresenter.marker?.remove()
            locationPresenter.marker = null
            val mapFragment = fragment as MapFragment
            val model = mapFragment.viewModel
            model.savedState.put(null, "selected_location")
            model.repository.selectedLocation.value = null
            calbevexPresenter.mapOverlayLayout.transitionTo(PanelState.Pinned)
            val marina = selection.marina
            val id = marina.id
            val latitude = marina.latitude.toFloat()
            val longitude = marina.longitude.toFloat()
            val title = marina.title
            val direction = OpenMarinaDirection(id, title, latitude, longitude)
            FragmentNavigation.findNavController(mapFragment).navigate(direction)
            val holder = marinasLayer.selectionProvider.holder
            // The old selection moves to previous before current changes, so the listener sees
            // both.
            holder.previous = holder.current
            holder.current = marina
            holder.listener.onChanged()
        }
    }

    override fun onTimelineStateChanged(state: TimelineState) {
        val controller = timelineController
        val listener = controller.listener
        if (state is TimelineState.Loaded) {
            // Flattens all groups into one slot list. isNewDay is true only for the first entry of
            // each group.
            val slots = ArrayList<TimelineSlot>()
            // Index range of the entries marked as available
            var availableStart = -1
            var availableEnd = -1
            for (group in state.timeline.groups) {
                var isNewDay = true
                for (entry in group.entries) {
                    val isAvailable = (entry as WindhubTimelineEntry).isAvailable
                    if (availableStart < 0 && isAvailable) {
                        availableStart = slots.size
                    }
                    if (availableStart > 0 && availableEnd < 0 && !isAvailable) {
                        availableEnd = slots.size
                    }
                    slots.add(TimelineSlot(group.name, isNewDay, entry.label, entry.timestamp, entry.isAvailable))
                    isNewDay = false
                }
            }
            val days = ArrayList<TimelineDay>()
            val layout = controller.layout
            val context = layout.resourceProvider.context
            val screenWidth: Int
            if (Build.VERSION.SDK_INT >= 30) {
                screenWidth = (context.getSystemService("window") as WindowManager)
                    .currentWindowMetrics.bounds.width()
            } else {
                @Suppress("DEPRECATION")
                screenWidth = (context.getSystemService("window") as WindowManager).defaultDisplay.width
            }
            val availableWidth = screenWidth - layout.horizontalPadding
            val itemWidth = layout.itemWidth
            // Worked example: a 1080 px screen with 80 px of padding leaves 1000 px; with 120 px
            // items, 1000 / 120 = 8.33, floored to 8. An odd result such as 7 drops to 6, so the
            // count is always even.
            var visibleCount = floor(availableWidth.toFloat() / itemWidth).toInt()
            if (visibleCount % 2 == 1) {
                visibleCount--
            }
            // The first and last items take the width left over by the full-width ones
            val edgeWidth = (availableWidth - visibleCount * itemWidth) / 2
            // Extends the window this many slots past each end of the available range; 8 visible
            // items give 5. It assumes slots holds at least that many entries before
            // availableStart and after availableEnd, otherwise slots[index] throws.
            val padding = visibleCount / 2 + 1
            val from = availableStart - padding
            val to = availableEnd + padding
            var dayTimestamp: Long? = null
            var dayItems: ArrayList<TimelineItem>? = null
            var dayName: String? = null
            for (index in from until to) {
                val slot = slots[index]
                // A day is flushed when the next slot starts a new group. The window may begin
                // mid-day, and that first partial day is still opened because dayName is null. A
                // day's disabled flag comes from its first item only.
                if (slot.isNewDay && dayName != null) {
                    val items = dayItems!!
                    val isDisabled = items[0].isDisabled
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
                // Only the first and last items of the window get edgeWidth; all the others are
                // full width.
                val width = if (index != to - 1 && index != from) itemWidth else edgeWidth
                val item = TimelineItem(slot.label, slot.timestamp, !slot.isAvailable, width, index == from)
                dayItems!!.add(item)
            }
            if (dayName != null) {
                val items = dayItems!!
                val isDisabled = items[0].isDisabled
                days.add(TimelineDay(dayTimestamp!!, dayName, isDisabled, items))
            }
            val adapter = controller.adapter
            val oldDays = adapter.days
            // The diff must be computed against the old list before adapter.days is replaced, then
            // dispatched so the adapter gets item-level updates.
            val diff = DiffUtil.calculateDiff(TimelineDayDiffCallback(oldDays, days))
            adapter.days = days
            diff.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
            controller.timelineError.visibility = View.INVISIBLE
            controller.timelineProgressBar.visibility = View.INVISIBLE
            controller.timelineReloadButton.setDebouncedClickListener(null)
            listener.onRefreshed()
        } else if (state == TimelineState.Error) {
            controller.timelineError.visibility = View.VISIBLE
            controller.timelineProgressBar.visibility = View.INVISIBLE
            listener.onClosed()
            controller.timelineReloadButton.setDebouncedClickListener(ReloadTimelineOnClick(controller))
        } else if (state == TimelineState.Loading) {
            controller.timelineError.visibility = View.INVISIBLE
            controller.timelineProgressBar.visibility = View.VISIBLE
            controller.timelineReloadButton.setDebouncedClickListener(null)
            listener.onRefreshed()
        }
        controller.timeline.b0(0)
        val snapHelper = controller.snapHelper
        if (state is TimelineState.Loaded) {
            // Snap bounds cover only available entries. first() and last() throw when a loaded
            // timeline has none.
            val timestamps = state.timeline.groups
                .flatMap { it.entries }
                .filter { (it as WindhubTimelineEntry).isAvailable }
                .map { it.timestamp }
            snapHelper.firstTimestamp = timestamps.first()
            snapHelper.lastTimestamp = timestamps.last()
            // Reports the first available timestamp as a snap right away, so the selection starts
            // there after each load.
            snapHelper.listener.onScrollSnap(snapHelper.firstTimestamp)
        }
    }

    override fun attachMapListeners() {
        val map = map
        if (map != null) {
            val cameraListener = CameraListenerAdapter(this)
            val delegate = map.delegate
            delegate.setCameraListener(cameraListener)
            delegate.setClickListener(ClickListenerAdapter(this))
            delegate.setMoveListener(MoveListenerAdapter(this))
            val dispatcher = selectionDispatcher
            if (dispatcher == null) {
                delegate.setMoveListener(null)
            } else {
                delegate.setMarkerClickListener(MarkerClickAdapter(dispatcher))
            }
        }
    }

    /**
     * Existing observers for this owner are removed first, so repeated calls never stack handlers.
     */
    override fun observeDetails() {
        val mapFragment = fragment as MapFragment
        mapFragment.viewModel.details.removeObservers(mapFragment.viewLifecycleOwner)
        val details = mapFragment.viewModel.details
        val viewLifecycleOwner = mapFragment.viewLifecycleOwner
        val handler = DetailsHandler(mapFragment.detailsView)
        details.observe(viewLifecycleOwner, FunctionObserver(3, handler))
    }

    override fun setBackHandlingEnabled(enabled: Boolean) {
        (fragment as MapFragment).onBackPressedCallback.isEnabled = enabled
    }

    /**
     * Does nothing before layout, while the map view is 0 x 0.
     */
    fun updateProjection() {
        val map = map
        if (map != null) {
            val mapFragment = fragment as MapFragment
            val width = mapFragment.viewBinding!!.mapView.width
            val height = mapFragment.viewBinding!!.mapView.height
            val size = Size(width, height)
            val projection = map.projection
            val screenWidth = size.width
            val screenHeight = size.height
            val grid = projectionGrid
            grid.screenWidth = screenWidth
            grid.screenHeight = screenHeight
            if (screenWidth != 0 && screenHeight != 0) {
                // Samples ten rows down the screen: the left edge of the first row, the right edge of the rest
                grid.step = (screenHeight / 9).toFloat()
                for (i in 0 until 10) {
                    val y = (grid.step * i).toInt()
                    val point = grid.tempPoint
                    val delegate = projection.delegate
                    val position: GeoPoint
                    if (i == 0) {
                        point.set(0, y)
                        position = delegate.projection().fromScreenLocation(point)
                        grid.westLongitude = position.longitude
                    } else {
                        point.set(screenWidth, y)
                        position = delegate.projection().fromScreenLocation(point)
                        grid.eastLongitude = position.longitude
                    }
                    grid.latitudes[i] = position.latitude
                }
            }
        }
    }

    override fun onCameraMove() {
        updateProjection()
    }

    /**
     * The area load runs in viewModelScope, so it is cancelled when the view model is cleared.
     * Camera position and bounds are read on the calling thread before launch.
     */
    override fun onCameraIdle() {
        animationController.frontsMilavioPresenter.milavioRenderer.render()
        val map = map
        if (map != null) {
            val cameraPosition = MapCameraPosition(map.delegate.cameraPosition())
            val projection = map.projection
            val bounds = (Holder(projection.delegate.projection().visibleRegion()).value as NativeVisibleRegion)
                .bounds()
            val mapFragment = fragment as MapFragment
            val model = mapFragment.viewModel
            model.viewModelScope.launch {
                model.loadArea(cameraPosition, bounds)
            }
        }
    }

    /**
     * Handshake with the GL thread under its lock. It asks for a pause, wakes the thread, and
     * blocks the caller until the thread reports paused or exited. An interrupt is re-asserted and
     * the wait continues.
     */
    override fun onPause() {
        val glThread = animationController.animationView.glThread
        synchronized(glThread.lock) {
            Log.i("GLThread", "onPause tid=" + glThread.id)
            glThread.requestPaused = true
            (glThread.lock as java.lang.Object).notifyAll()
            while (!glThread.exited && !glThread.paused) {
                Log.i("Main thread", "onPause waiting for mPaused.")
                try {
                    (glThread.lock as java.lang.Object).wait()
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    override fun detachMapListeners() {
        val map = map
        if (map != null) {
            val delegate = map.delegate
            delegate.setCameraListener(null)
            delegate.setClickListener(null)
            delegate.setMoveListener(null)
            delegate.setMoveListener(null)
        }
    }

    /**
     * A tap while any menu is open only closes the menus. A point is selected only when all three
     * were closed.
     */
    override fun onMapClick(position: GeoPoint) {
        val menu = menuController
        val mainMenu = menu.mainMenu
        val isMainMenuShown = mainMenu.isShown
        var selectPoint = false
        val modelsMenu = menu.modelsMenu
        val layersMenu = menu.layersMenu
        if (isMainMenuShown || layersMenu.isShown || modelsMenu.isShown) {
            mainMenu.show(false)
            layersMenu.show(false)
            modelsMenu.show(false)
        } else {
            selectPoint = true
        }
        if (selectPoint) {
            val mapFragment = fragment as MapFragment
            mapFragment.viewModel.selectPoint(position)
            analyticsManager.logEvent(null, "map_select_point")
        }
    }

    override fun closeMenus() {
        val menu = menuController
        menu.mainMenu.show(false)
        menu.layersMenu.show(false)
        menu.modelsMenu.show(false)
    }

    /**
     * Registers this presenter with the marker dispatcher; clearMap removes it again.
     */
    override fun onViewCreated(binding: MapFragmentBinding) {
        selectionDispatcher.listeners.add(this)
        val legendPresenter = legendPresenter
        val overlay = binding.mapOverlay
        legendPresenter.legend = overlay.views.legend
        legendPresenter.layoutManager = GridLayoutManager()
        legendPresenter.legend.adapter = legendPresenter.adapter
        legendPresenter.legend.layoutManager = legendPresenter.layoutManager

        val menu = menuController
        val mainMenuList = binding.mainMenuList
        menu.mainMenuList = mainMenuList
        val functionsList = binding.functionsList
        menu.mapFunctionsList = functionsList
        val modelList = binding.modelList
        menu.mapModelsList = modelList
        val viewPool = menu.viewPool
        // All three menu lists share one view pool.
        menu.mainMenuList.setRecycledViewPool(viewPool)
        menu.mapFunctionsList.setRecycledViewPool(viewPool)
        menu.mapModelsList.setRecycledViewPool(viewPool)
        val mainMenuButton = binding.mainMenuButton
        menu.mainMenuButton = mainMenuButton
        val modelsListButton = binding.modelsListButton
        menu.modelsListButton = modelsListButton
        val functionsListButton = binding.functionsListButton
        menu.functionsListButton = functionsListButton
        val geoLocButton = binding.geoLocButton
        menu.geoLocButton = geoLocButton
        menu.searchButton = binding.searchButton
        val mainList = menu.mainMenuList
        mainList.adapter = menu.mainMenuAdapter
        val resourceProvider = menu.resourceProvider
        mainList.g(MenuItemDecoration(resourceProvider))
        val functionsListView = menu.mapFunctionsList
        functionsListView.adapter = menu.functionsAdapter
        functionsListView.g(MenuItemDecoration(resourceProvider))
        val modelsListView = menu.mapModelsList
        modelsListView.adapter = menu.modelsAdapter
        modelsListView.g(MenuItemDecoration(resourceProvider))
        menu.searchButton.setDebouncedClickListener(SendCallbackOnClick(menu))
        menu.mainMenuButton.setDebouncedClickListener(ToggleCommonMenuOnClick(menu))
        menu.functionsListButton.setDebouncedClickListener(ToggleLayersMenuOnClick(menu))
        menu.modelsListButton.setDebouncedClickListener(ToggleModelsMenuOnClick(menu))
        menu.geoLocButton.setDebouncedClickListener(LocationClickHandler(menu))

        val animation = animationController
        animation.animationView = binding.mapAnimation
        animation.progressBar = binding.progressBar
        animation.errorButton = binding.errorButton
        val renderer = animation.renderer
        renderer.scale = 1.0f
        // The animation view renders over the map: OpenGL ES 2, a non-opaque surface, and the EGL
        // context kept across pauses.
        animation.animationView.setEGLContextClientVersion(2)
        animation.animationView.setEGLConfigChooser(animation.animationView.SimpleConfigChooser(8, 16))
        animation.animationView.setPreserveEGLContextOnPause(true)
        animation.animationView.setOpaque(false)
        animation.animationView.setRenderer(renderer)
        animation.animationView.setRenderMode(1)
        val animationOverlay = animation.animationOverlay
        // The animation overlay is drawn at 20% opacity.
        animationOverlay.alpha = 0.2f
        animationOverlay.refresh()
        animation.errorButton.setDebouncedClickListener(ReloadAnimationOnClick(animation))

        val controller = timelineController
        controller.timeline = overlay.views.timeline
        controller.timelineError = overlay.views.timelineError
        controller.timelineProgressBar = overlay.views.timelineProgressBar
        controller.selectedTime = overlay.views.selectedTime
        controller.timelineReloadButton = overlay.views.timelineReloadButton
        controller.timeline.adapter = controller.adapter
        controller.timeline.g(controller.decoration)
        controller.timeline.h(controller.snapHelper)

        val calbevex = calbevexPresenter
        calbevex.mapOverlayLayout = overlay
        calbevex.calbevexView = overlay.views.calbevex
        calbevex.locationTitle = overlay.views.header.title
        calbevex.mapOverlayLayout.setOnStateChangedListener(calbevex)
        calbevex.mapOverlayLayout.setOnSlideListener(calbevex)
        calbevex.controls = listOf<View>(
            modelList,
            modelsListButton,
            functionsList,
            functionsListButton,
            geoLocButton,
            mainMenuList,
            mainMenuButton
        )
        calbevex.locationTitle.setOnTitleClickListener(calbevex)

        binding.warningView.setContent {
            warningState.Content()
        }

        val marinas = marinasLayer
        val selectionProvider = marinas.selectionProvider
        // The marina layer reads from its own selection provider and is also that provider's
        // listener, so selection changes reach it.
        marinas.provider = selectionProvider
        selectionProvider.listener = marinas
    }

    /**
     * A null pin removes the marker. Otherwise the existing marker is reused, with a new icon. The
     * camera animates only when the marker is new or its position changed.
     */
    override fun showSelectedLocation(pin: SelectedPin?) {
        val locationPresenter = locationPresenter
        if (pin == null) {
            locationPresenter.marker?.remove()
            locationPresenter.marker = null
        } else {
            val position = pin.position
            val map = locationPresenter.map
            if (map != null) {
                val marker = locationPresenter.marker
                val iconFactory = locationPresenter.iconFactory
                val bitmap = pin.bitmap
                val moved: Boolean
                if (marker == null) {
                    val added = map.addMarker(MapMarkerOptions(position, iconFactory.fromBitmap(bitmap), 99.0f))
                    locationPresenter.marker = added
                    // The tag "current_pin" marks this marker as the selected-location pin.
                    added.nativeMarker.setTag("current_pin")
                    moved = true
                } else {
                    val icon = iconFactory.fromBitmap(bitmap).delegate
                    val nativeMarker = marker.nativeMarker
                    nativeMarker.setIcon(icon)
                    if (nativeMarker.getPosition() == position) {
                        moved = false
                    } else {
                        nativeMarker.setPosition(position)
                        moved = true
                    }
                }
                if (moved) {
                    val update = locationPresenter.cameraUpdates.newLatLng(position)
                    map.delegate.animateCamera(update.delegate)
                }
            }
        }
    }

    /**
     * Settings are stored before the current map data is applied again, so applyMapData uses the
     * new values.
     */
    override fun onSettingsChanged(settings: MapSettings) {
        val animation = animationController
        animation.settings = settings
        val mapData = animation.mapData
        if (mapData != null) {
            animation.applyMapData(mapData)
        }
        val current = animation.settings!!
        animation.frontsMilavioPresenter.setVisible(current.showFrontsMilavio)
        weatherStationsLayer.setVisible(settings.showWeatherStations)
        marinasLayer.setVisible(settings.showMarinas)
    }

    /**
     * time is in seconds, so it is scaled to milliseconds for the calendar. The time format
     * follows the system 24-hour setting.
     */
    override fun onScrollTick(time: Long) {
        val controller = timelineController
        val selectedTime = controller.selectedTime
        val formatters = controller.dateFormatters
        val calendar = formatters.calendar
        calendar.timeInMillis = time * 1000L
        val date = calendar.time
        val timeText = (if (DateFormat.is24HourFormat(formatters.resourceProvider.context)) {
            formatters.timeFormat24
        } else {
            formatters.timeFormat12
        }).format(date)
        val dateText = formatters.dateFormat.format(date)
        val dayText = l_2.u0(dateText)
        selectedTime.setSelectedTime(SelectedTimeData(timeText, dayText))
    }

    /**
     * Stores the snapped timestamp in saved state and publishes it marked as a user interaction.
     */
    override fun onScrollSnap(timestamp: Long) {
        val mapFragment = fragment as MapFragment
        val model = mapFragment.viewModel
        model.savedState.put(timestamp, "selected_timestamp")
        val selected = SelectedTimestamp(true, timestamp)
        model.repository.timestamps.selected.value = selected
        mapFragment.analyticsManager.logEvent(null, "timeline_change_date")
    }

    /**
     * With neither fronts nor milavio, the tile data becomes null and the overlay is refreshed
     * empty.
     */
    override fun onDataChanged(data: FrontsMilavioMapData) {
        val frontsMilavio = animationController.frontsMilavioPresenter
        val milavioRenderer = frontsMilavio.milavioRenderer
        val fronts = data.fronts
        val milavio = data.milavio
        val tile: MapDataTile?
        if (fronts == null && milavio == null) {
            tile = null
        } else {
            val labelFactory = frontsMilavio.labelFactory as LabelLayoutFactory
            labelFactory.create(data)
            tile = MapDataTile(data, labelFactory.create(data))
        }
        val tileController = frontsMilavio.tileController
        tileController.tileData = tile
        tileController.refresh()
        milavioRenderer.milavio = milavio
        milavioRenderer.render()
    }

    override fun setStyle(style: MapStyle) {
        styleLayer.update(style)
    }

    /**
     * Clears the pin, the saved selection and the repository value together, so the selection does
     * not come back.
     */
    override fun clearSelectedLocation() {
        val locationPresenter = locationPresenter
        locationPresenter.marker?.remove()
        locationPresenter.marker = null
        val model = (fragment as MapFragment).viewModel
        model.savedState.put(null, "selected_location")
        model.repository.selectedLocation.value = null
    }

    override fun showLocationTitle(title: LocationTitle?) {
        if (title != null) {
            val calbevex = calbevexPresenter
            calbevex.locationTitle.setTitleText(title.title)
            calbevex.updateTitle()
            val subtitle = title.subtitle
            calbevex.locationTitle.setSubtitleText(subtitle ?: "")
            calbevex.updateTitle()
        }
    }

    /**
     * Asks the GL thread to resume and render a frame, then waits while it is still paused and has
     * not finished rendering, or until it exits.
     */
    override fun onResume() {
        val glThread = animationController.animationView.glThread
        if (glThread != null) {
            synchronized(glThread.lock) {
                Log.i("GLThread", "onResume tid=" + glThread.id)
                glThread.requestPaused = false
                glThread.requestRender = true
                glThread.renderComplete = false
                (glThread.lock as java.lang.Object).notifyAll()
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

    /**
     * Changes that came from the user are ignored here. For any other change, the timeline is
     * disabled and the snap helper is swapped for a TimelineScrollListener before scrolling by
     * scrollDistance.
     */
    override fun onTimestampChanged(timestamp: SelectedTimestamp) {
        val controller = timelineController
        if (!timestamp.isUserInteraction) {
            controller.timeline.isEnabled = false
            val timelineView = controller.timeline
            timelineView.E0?.remove(controller.snapHelper)
            timelineView.h(TimelineScrollListener(timelineView, controller))
            timelineView.c0(controller.scrollDistance, 0, false)
        }
    }

    override fun moveCamera(position: LastCameraPosition) {
        val target = GeoPoint(position.latitude, position.longitude)
        val zoom = CameraTarget.Zoom(target, position.zoom)
        cameraLayer.update(zoom)
    }

    /**
     * A marina already selected is kept; the state's selection is used only when none is set.
     */
    override fun showMarinas(state: MarinasState) {
        val marinas = marinasLayer
        if (marinas.selected == null) {
            marinas.selected = state.selected
        }
        marinas.items = state.marinas
        marinas.render()
    }

    /**
     * Undoes onMapReady and the dispatcher registration from onViewCreated. It drops map
     * references, removes every marker, overlay and tile, and clears the station and marina
     * layers.
     */
    override fun clearMap() {
        map = null
        val styleLayer = styleLayer
        styleLayer.map = null
        styleLayer.update(null)
        val locationPresenter = locationPresenter
        locationPresenter.marker?.remove()
        locationPresenter.marker = null
        locationPresenter.map = null
        val cameraLayer = cameraLayer
        cameraLayer.map = null
        cameraLayer.update(null)
        selectionDispatcher.listeners.remove(this)
        val animation = animationController
        animation.attachMap(null)
        val animationOverlay = animation.animationOverlay
        animationOverlay.primaryOverlay?.delegate?.remove()
        animationOverlay.primaryOverlay = null
        animationOverlay.secondaryOverlay?.delegate?.remove()
        animationOverlay.secondaryOverlay = null
        animationOverlay.currentFrame = null
        animationOverlay.pendingFrame = null
        animationOverlay.map = null
        animation.animationView.detacher?.detach()
        val tileController = animation.tileController
        tileController.overlay?.delegate?.remove()
        tileController.overlay = null
        tileController.source = null
        tileController.refresh()
        val frontsMilavio = animation.frontsMilavioPresenter
        val frontsTiles = frontsMilavio.tileController
        frontsTiles.overlay?.delegate?.remove()
        frontsTiles.overlay = null
        frontsTiles.source = null
        frontsTiles.refresh()
        val milavioRenderer = frontsMilavio.milavioRenderer
        val labelMarkers = milavioRenderer.labelMarkers
        for (marker in labelMarkers) {
            marker.remove()
        }
        labelMarkers.clear()
        milavioRenderer.labels = null
        milavioRenderer.render()
        frontsMilavio.pendingLabels = null
        val frontsTileController = frontsMilavio.tileController
        frontsTileController.source = null
        frontsTileController.refresh()
        milavioRenderer.labels = frontsMilavio.pendingLabels
        milavioRenderer.render()
        weatherStationsLayer.clear()
        marinasLayer.clear()
    }

    override fun setWeatherStations(weatherStations: Set<WeatherStation>) {
        val stations = weatherStationsLayer
        stations.items = weatherStations
        stations.render()
    }

    /**
     * null while loading, NoContent once loading has finished.
     */
    override fun setLoading(loading: Boolean) {
        val warning = warningState
        if (loading) {
            warning.state.value = null
        } else {
            warning.state.value = ForecastWarningState.WarningContent.NoContent
        }
    }

    override fun onClosed() {
        legendPresenter.legend.visibility = View.INVISIBLE
    }

    override fun setLegendData(legendData: LegendData) {
        val legend = legendPresenter
        val layoutManager = legend.layoutManager
        val items = legendData.items
        layoutManager.i1(items.size)
        val adapter = legend.adapter
        adapter.items = items
        // The whole legend is rebound on every change.
        adapter.notifyDataSetChanged()
    }

    override fun showMenu(state: MapMenuState) {
        val menu = menuController
        menu.mainMenu.setState(state.main)
        val layersMenu = menu.layersMenu
        val layers = state.layers
        layersMenu.setState(layers)
        val modelsMenu = menu.modelsMenu
        val models = state.models
        modelsMenu.setState(models)
        menu.modelsListButton.text = models.title
        menu.functionsListButton.icon = layers.icon
    }

    /**
     * The old selection is kept as previous so the listener can redraw it as unselected.
     */
    override fun clearMarinaSelection() {
        val holder = marinasLayer.selectionProvider.holder
        holder.previous = holder.current
        holder.current = null
        holder.listener.onChanged()
    }
}
