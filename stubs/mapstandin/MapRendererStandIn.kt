// Stand-in for Mapbox's native GL map renderer (libmapbox-gl), which can't load on a JVM host such
// as Robolectric. When MapRendererLoader.load() is false, IxnoVoView builds its MapController on
// this instead of on MapboxMapController: it keeps in memory what the project's map code hands the
// native map (the camera, markers, ground overlays, tile overlays and the listeners it binds) and
// draws nothing. click() taps the map as a user would.
package mapstandin

import android.graphics.Point
import android.graphics.PointF
import android.view.View
import app.map.geo.WindyLatLng
import app.map.geo.WindyLatLngBounds
import camera.CameraUpdateData
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.geometry.VisibleRegion
import de.VisibleRegionBoundsProvider
import listeners.CameraListener
import listeners.MapListener
import listeners.MoveListener
import listeners.StyleListener
import ixnovo.MarkerClickListener
import model.WindyMarker
import mapbox.components.MapboxCameraUpdate
import me.InternalGroundOverlayOptions
import me.InternalMapStyleOptions
import me.InternalMarkerOptions
import me.MarkerAnchor
import me.MarkerOptionsBase
import me.OverlayPlacement
import me.TileSourceConfig
import sport.Digestible
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

class MapRendererStandIn(private val view: View) : Digestible() {

    /** The camera: target, zoom, bearing and tilt as Mapbox keeps them. */
    var camera: CameraPosition = CameraPosition.Builder().target(LatLng(0.0, 0.0)).zoom(0.0).bearing(0.0).tilt(0.0).build()
        private set

    val markers = ArrayList<Marker>()
    val groundOverlays = ArrayList<GroundOverlay>()
    val tileOverlays = ArrayList<TileOverlay>()

    // One listener of each kind, as the Mapbox wrapper's plugins keep; null unbinds.
    private var idleListener: MapListener? = null
    private var moveListener: CameraListener? = null
    private var clickListener: StyleListener? = null
    private var dragListener: MoveListener? = null

    override fun bindEventListener(listener: MapListener?) {
        idleListener = listener
    }

    override fun bindSymbolListener(listener: CameraListener?) {
        moveListener = listener
    }

    override fun bindLayerListener(listener: StyleListener?) {
        clickListener = listener
    }

    override fun bindSourceListener(listener: MoveListener?) {
        dragListener = listener
    }

    private var markerClickListener: MarkerClickListener? = null

    override fun bindMarkerClickListener(listener: MarkerClickListener?) {
        markerClickListener = listener
    }

    /** Gesture settings: there are no gestures to switch off. */
    override fun getUiSettings(): Digestible = object : Digestible() {
        override fun refresh() {}
        override fun onResume() {}
    }

    override fun createLayer(options: InternalMarkerOptions): MarkerOptionsBase {
        checkNotNull(options.icon) { "No value passed for Icon" }
        return Marker(options).also { markers.add(it) }
    }

    override fun createFeature(options: InternalGroundOverlayOptions): Digestible =
        GroundOverlay(options).also { groundOverlays.add(it) }

    override fun createSource(config: TileSourceConfig): Digestible =
        TileOverlay(config).also { tileOverlays.add(it) }

    /** Moves the camera. */
    override fun moveCamera(cameraUpdate: CameraUpdateData) {
        apply((cameraUpdate as MapboxCameraUpdate).cameraUpdate)
    }

    /** Animates the camera: with nothing drawn, the animation ends at once. */
    override fun animateCamera(cameraUpdate: CameraUpdateData) {
        apply((cameraUpdate as MapboxCameraUpdate).cameraUpdate)
    }

    override fun getCameraPosition(): OverlayPlacement = object : OverlayPlacement {
        override val position = WindyLatLng(camera.target.latitude, camera.target.longitude)
        override val zoom = camera.zoom.toFloat()
    }

    override fun setOptions(options: InternalMapStyleOptions) {
    }

    /** A tap on the map at latLng; true when a listener consumed it. */
    fun click(latLng: WindyLatLng): Boolean = clickListener?.onMapClick(latLng) ?: false

    /** A tap on a marker; true when the marker-click listener consumed it. */
    fun click(marker: Marker): Boolean = markerClickListener?.onClick(WindyMarker(marker)) ?: false

    override fun screenToLatLng(point: Point): WindyLatLng {
        val latLng = fromScreenLocation(PointF(point.x.toFloat(), point.y.toFloat()))
        return WindyLatLng(latLng.latitude, latLng.longitude)
    }

    override fun getStyle(): Digestible = this

    override fun computeVisibleRegion(): VisibleRegionBoundsProvider {
        val w = width().toFloat()
        val h = height().toFloat()
        val topLeft = fromScreenLocation(PointF(0f, 0f))
        val topRight = fromScreenLocation(PointF(w, 0f))
        val bottomLeft = fromScreenLocation(PointF(0f, h))
        val bottomRight = fromScreenLocation(PointF(w, h))
        return VisibleRegionBoundsProvider(
            VisibleRegion(
                topLeft, topRight, bottomLeft, bottomRight,
                LatLngBounds.from(topLeft.latitude, topRight.longitude, bottomLeft.latitude, topLeft.longitude)
            )
        )
    }

    /** Web Mercator with Mapbox's 512-pixel world at zoom 0, north up. */
    fun fromScreenLocation(point: PointF): LatLng {
        val scale = worldSize()
        val cx = mercatorX(camera.target.longitude) * scale
        val cy = mercatorY(camera.target.latitude) * scale
        val x = (cx + point.x - width() / 2.0) / scale
        val y = (cy + point.y - height() / 2.0) / scale
        val lng = x * 360.0 - 180.0
        val lat = atan(exp(PI * (1 - 2 * y))) * 360.0 / PI - 90.0
        return LatLng(lat.coerceIn(-90.0, 90.0), lng)
    }

    private fun apply(update: CameraUpdate) {
        val type = update.javaClass.methods.firstOrNull { it.name == "getType" }
        val zoom = (read(update, "getZoom") as Double?) ?: -1.0
        val builder = CameraPosition.Builder(camera)
        if (type != null) {
            type.isAccessible = true
            // Mapbox's ZoomUpdate kinds: in, out, by, to, by around a point.
            builder.zoom(
                when (type.invoke(update) as Int) {
                    0 -> camera.zoom + 1
                    1 -> camera.zoom - 1
                    3 -> zoom
                    else -> camera.zoom + zoom
                }
            )
        } else {
            // A CameraPositionUpdate: a negative value or no target keeps the current one.
            (read(update, "getTarget") as LatLng?)?.let { builder.target(it) }
            if (zoom >= 0) builder.zoom(zoom)
            ((read(update, "getBearing") as Double?) ?: -1.0).let { if (it >= 0) builder.bearing(it) }
            ((read(update, "getTilt") as Double?) ?: -1.0).let { if (it >= 0) builder.tilt(it) }
        }
        camera = builder.build()
        moveListener?.onCameraMove()
        idleListener?.onCameraIdle()
    }

    private fun read(update: CameraUpdate, getter: String): Any? {
        val method = update.javaClass.methods.firstOrNull { it.name == getter } ?: return null
        method.isAccessible = true
        return method.invoke(update)
    }

    private fun worldSize() = 512.0 * 2.0.pow(camera.zoom)

    private fun width() = view.width.takeIf { it > 0 } ?: view.resources.displayMetrics.widthPixels

    private fun height() = view.height.takeIf { it > 0 } ?: view.resources.displayMetrics.heightPixels

    private fun mercatorX(lng: Double) = (lng + 180.0) / 360.0

    private fun mercatorY(lat: Double): Double {
        val rad = lat.coerceIn(-85.05112878, 85.05112878) * PI / 180.0
        return (1 - ln(tan(rad) + 1 / kotlin.math.cos(rad)) / PI) / 2
    }

    /** A marker as the native map holds a symbol. */
    inner class Marker(options: InternalMarkerOptions) : MarkerOptionsBase() {
        private var at: WindyLatLng = options.position
        private var markerTag: Any? = null
        override val position: WindyLatLng
            get() = at
        override val tag: Any?
            get() = markerTag
        var markerAnchor: MarkerAnchor = options.anchor
            private set
        var icon: Digestible? = options.icon
            private set
        var shown: Boolean = options.isVisible
            private set
        var zIndex: Float = options.zIndex
            private set

        override fun setPosition(position: WindyLatLng) {
            at = position
        }

        override fun setTag(tag: Any) {
            markerTag = tag
        }

        override fun equalsImpl(other: Any?): Boolean = this === other

        override fun hashCodeImpl(): Int = System.identityHashCode(this)

        override fun clear() {
            markerTag = null
            markers.remove(this)
        }

        override fun setAnchor(anchor: MarkerAnchor) {
            markerAnchor = anchor
        }

        override fun setImage(image: Digestible) {
            icon = image
        }

        override fun setVisible(isVisible: Boolean) {
            shown = isVisible
        }

        override fun setZIndex(value: Float) {
            zIndex = value
        }
    }

    /** A ground overlay: an image over bounds. */
    inner class GroundOverlay(options: InternalGroundOverlayOptions) : Digestible() {
        var bounds: WindyLatLngBounds = options.bounds
            private set
        var image: Digestible = options.image
            private set
        var opacity: Float = 1f - options.transparency
            private set
        val zIndex: Float = options.zIndex

        override fun bindCameraListener(bounds: WindyLatLngBounds) {
            this.bounds = bounds
        }

        override fun copyFrom(other: Digestible) {
            image = other
        }

        override fun clearListeners() {
            opacity = 0.8f
        }

        override fun clear() {
            groundOverlays.remove(this)
        }
    }

    /** A tile overlay: tiles come from config.icon when the map asks for them. */
    inner class TileOverlay(val config: TileSourceConfig) : Digestible() {
        var shown: Boolean = config.visible
            private set

        override fun setEnabled(enabled: Boolean) {
            shown = enabled
        }

        override fun clear() {
            tileOverlays.remove(this)
        }
    }
}
