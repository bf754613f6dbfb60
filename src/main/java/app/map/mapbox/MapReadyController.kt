/*
 * Configures a Mapbox map when it becomes ready and moves it to an initial camera that may arrive
 * before or after the map. Whichever of onMapReady and setInitialCamera runs second makes the
 * camera call, so it is applied once both are present, in either order.
 */
package app.map.mapbox

import selverel.ClientProvider
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import je.InitialCamera
import je.MapReadyListener
import ixnovo.Overlay

internal class MapReadyController(
    private val mapView: MapView,
    private val requestNetworkInterceptor: ClientProvider,
) : OnMapReadyCallback, MapReadyListener {

    private var overlay: Overlay? = null
    private var initialCamera: InitialCamera? = null
    private var mapboxMap: MapboxMap? = null

    override fun onMapReady(mapboxMap: MapboxMap) {
        // The map is configured before it is stored, so setInitialCamera only ever moves a map
        // that has already been set up.
        mapboxMap.d.f(20.0)
        mapboxMap.d.g(1.0)
        mapboxMap.b.run {
            d(false)
            f(false)
        }
        this.mapboxMap = mapboxMap
        initialCamera?.let {
            mapboxMap.f(it.camera, InitialCameraCallback(this, mapboxMap))
        }
    }

    override fun setInitialCamera(camera: InitialCamera) {
        if (initialCamera != null) return // Can be set only once
        initialCamera = camera
        // When the map is not ready yet, the camera is only stored, and onMapReady applies it
        // later.
        mapboxMap?.run {
            f(camera.camera, InitialCameraCallback(this@MapReadyController, this))
        }
    }
}
