/*
 * A MapView that hands map-ready handling to a MapReadyController, which it also registers with a
 * style preloader. The controller is made the preloader's ready listener before start is called,
 * so the listener is in place when loading begins.
 */
package app.map.mapbox

import android.annotation.SuppressLint
import android.content.Context
import selverel.ClientProvider
import com.mapbox.mapboxsdk.maps.MapView
import je.StylePreloader
import ne.MapStylePreloader
import xd.MapViewDelegate
import yd.LogoFoundListener

@SuppressLint("ViewConstructor")
class StylePreloadMapView(
    context: Context,
    requestNetworkInterceptor: ClientProvider,
) : MapView(context), MapViewDelegate {

    /**
     * Created with this view, so the controller and the view share one lifetime.
     */
    private val mapController = MapReadyController(this, requestNetworkInterceptor)

    override fun setOnLogoFoundListener(listener: LogoFoundListener) {
        // Not used
    }

    private fun setStylePreloader(preloader: StylePreloader?) {
        preloader?.run {
            mapReadyListener = mapController
            start()
        }
    }

    override fun setMapStylePreloader(preloader: MapStylePreloader) {
        // Any MapStylePreloader that is not a StylePreloader makes this cast throw
        // ClassCastException.
        setStylePreloader(preloader as StylePreloader)
    }
}
