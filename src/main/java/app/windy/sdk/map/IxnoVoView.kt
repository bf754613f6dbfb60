package app.windy.sdk.map

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lansavel.marine.weather.R
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.module.http.HttpRequestUtil
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import ixnovo.MapBootstrap
import ixnovo.MapController
import ixnovo.MapViewInjector
import ixnovo.OnMapReadyCallback
import mapbox.components.MapboxMapController
import mapstandin.MapRendererStandIn

/**
 * The map view of the map screen: hosts a Mapbox MapView and hands the screen a MapController once
 * the map and its style are ready. mapBootstrap is set by MapViewComponentImpl.inject before
 * onCreate. The fragment forwards its lifecycle to the on* methods.
 */
class IxnoVoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var mapBootstrap: MapBootstrap

    private var mapView: MapView? = null
    private var mapboxMap: MapboxMap? = null
    private var mapController: MapController? = null
    private val readyCallbacks = ArrayList<OnMapReadyCallback>()

    init {
        // As Hilt does for a view: the activity's view component sets mapBootstrap.
        if (!isInEditMode) (ViewComponentManager(this, false).generatedComponent() as MapViewInjector).inject(this)
    }

    fun onCreate(savedInstanceState: Bundle?) {
        val bootstrap = mapBootstrap
        // Without the native renderer (a JVM host) no Mapbox MapView can be built: the map runs on
        // the in-memory stand-in instead.
        if (!bootstrap.mapInitializer.loader.load()) {
            onMapReady(MapController(MapRendererStandIn(this)))
            return
        }
        val clientProvider = bootstrap.mapConfig.clientProvider
        // Tile requests of the app's tile overlays are answered by the client's TileInterceptor.
        HttpRequestUtil.setOkHttpClient(clientProvider.client.value)
        val view = MapView(context)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mapView = view
        view.onCreate(savedInstanceState)
        view.getMapAsync { map ->
            mapboxMap = map
            val styleJson = resources.openRawResource(R.raw.map_style_2020).bufferedReader().use { it.readText() }
            map.setStyle(Style.Builder().fromJson(styleJson)) { style ->
                val symbols = SymbolManager(view, map, style)
                onMapReady(MapController(MapboxMapController(context, map, symbols, style, clientProvider)))
            }
        }
    }

    private fun onMapReady(controller: MapController) {
        mapController = controller
        val callbacks = ArrayList(readyCallbacks)
        readyCallbacks.clear()
        callbacks.forEach { it.onMapReady(controller) }
    }

    /**
     * Calls back at once when the map is ready, otherwise once it is.
     */
    fun getMapAsync(callback: OnMapReadyCallback) {
        val controller = mapController
        if (controller != null) callback.onMapReady(controller) else readyCallbacks.add(callback)
    }

    /**
     * Hides Mapbox's own buttons (compass, logo, attribution) over the map.
     */
    fun clearButtons() {
        mapboxMap?.uiSettings?.run {
            isCompassEnabled = false
            isLogoEnabled = false
            isAttributionEnabled = false
        }
    }

    fun onStart() {
        mapView?.onStart()
    }

    fun onResume() {
        mapView?.onResume()
    }

    fun onPause() {
        mapView?.onPause()
    }

    fun onStop() {
        mapView?.onStop()
    }

    fun onLowMemory() {
        mapView?.onLowMemory()
    }

    fun onSaveInstanceState(outState: Bundle) {
        mapView?.onSaveInstanceState(outState)
    }

    fun onDestroy() {
        mapView?.onDestroy()
        mapView = null
        mapboxMap = null
        mapController = null
    }
}
