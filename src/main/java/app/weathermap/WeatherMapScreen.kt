/*
 * Drives a weather map's overlays from incoming map data. applyState always splits a frame's
 * bitmaps into left and right overlays, then picks one renderer. Grid data in Dots style goes to
 * the GL vector-field animation. Other grid data and bitmap frames go to a tile overlay. The other
 * renderer is cleared each time, and attachMap binds the overlays and marker layers to a map
 * controller.
 */
package app.weathermap

import app.windy.gl.view.GLTextureView
import mapoverlay.WindArrowStyle
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.windy.mapsettings.MapSettings
import map.overlay.WindOverlayLayer
import tiles.TileFactory as TileOverlayFactory
import fenroro.FenroRoController
import interpolation.LatLonInterpolator
import model.WindyBitmapDescriptorFactory
import app.mapdata.MapDataTile
import app.callback.CallbackManager
import app.debug.log.DebugLogger
import app.map.overlay.BitmapFrame
import app.map.geo.WindyLatLngBounds
import tiles2.ForecastGrid
import vectorfield.VectorFieldRenderer
import vectorfield.VectorFieldWarp
import ixnovo.MapController
import markers2.MarkerLayerController

class WeatherMapScreen(
    val mapRenderer: LatLonInterpolator,
    val tileOverlayFactory: TileOverlayFactory,
    val frontsMilavioPresenter: MarkerLayerController,
    val callbackManager: CallbackManager,
    val overlayState: VectorFieldRenderer,
    bitmapDescriptorFactory: WindyBitmapDescriptorFactory,
    debug: DebugLogger
) {
    val tileLayer: FenroRoController
    lateinit var animationView: GLTextureView
    var progressBar: LinearProgressIndicator? = null
    var refreshButton: MaterialButton? = null
    val overlayRenderer: WindOverlayLayer
    var weatherModel: MapController? = null
    var mapState: MapDataTile? = null
    var layerSettings: MapSettings? = null

    init {
        // This fixed value is handed to the tile controller when the screen is built.
        val dotsSpacingFraction = 2.0f
        this.overlayRenderer = WindOverlayLayer(bitmapDescriptorFactory)
        this.tileLayer = FenroRoController(dotsSpacingFraction)
    }

    /**
     * Each call replaces the previous frame's bitmaps and bounds.
     */
    fun applyState(mapState: MapDataTile) {
        val overlayLayer = overlayRenderer
        overlayLayer.leftBitmap = mapState.bitmap
        overlayLayer.rightBitmap = mapState.secondBitmap
        // Clamp latitudes to ±85.05113
        val minY = Math.min(mapState.info.bitmapBounds.north, 85.05113f).toDouble()
        val maxY = Math.max(mapState.info.bitmapBounds.south, -85.05113f).toDouble()
        // Midpoint longitude: for west -180 and east 180, this gives (180 - (-180)) / 2 + (-180) =
        // 0.
        val maxX = (mapState.info.bitmapBounds.east - mapState.info.bitmapBounds.west) / 2 + mapState.info.bitmapBounds.west
        // The frame is split into a left and a right half at the middle longitude
        overlayLayer.leftBounds = WindyLatLngBounds(
            mapState.info.bitmapBounds.west.toFloat(), minY.toFloat(), maxX.toFloat(), maxY.toFloat()
        )
        // Starts at the midpoint, so for a world-wide frame the right half spans 0 to 180 and the
        // left half spans -180 to 0.
        overlayLayer.rightBounds = WindyLatLngBounds(
            maxX.toFloat(), minY.toFloat(), mapState.info.bitmapBounds.east.toFloat(), maxY.toFloat()
        )
        overlayLayer.updateOverlays()

        // Grid data returns at the end of this block, so the checks after it only see other data
        // types.
        if (mapState is ForecastGrid) {
            if (layerSettings?.foType == WindArrowStyle.Dots) {
                // The warp is given to the renderer as pending, and needsReset makes the renderer
                // pick it up.
                overlayState.pendingUpdater = VectorFieldWarp(mapState, mapRenderer)
                overlayState.needsReset = true

                val glTextureView = animationView
                val renderThread = glTextureView.glThread
                // Setting requestRender under the render thread's lock and calling notifyAll wakes
                // a render thread waiting on that lock, so the new field is drawn without waiting
                // for another trigger.
                synchronized(renderThread.lock) {
                    renderThread.requestRender = true
                    (renderThread.lock as java.lang.Object).notifyAll()
                }

                // Clearing the tile provider stops the tile overlay from drawing under the
                // animation.
                tileLayer.tileProvider = null
                tileLayer.refreshTileOverlay()
            } else {
                tileLayer.tileProvider = tileOverlayFactory.createMarker(mapState)
                tileLayer.refreshTileOverlay()

                // Only one renderer stays active: the vector-field updater is cleared whenever
                // tiles are shown.
                overlayState.pendingUpdater = null
                overlayState.needsReset = true
            }
            return
        }

        if (mapState is BitmapFrame) {
            overlayState.pendingUpdater = null
            overlayState.needsReset = true

            tileLayer.tileProvider = tileOverlayFactory.createMarker(mapState)
            tileLayer.refreshTileOverlay()
        } else {
            // Data that is neither a grid nor a bitmap frame clears both renderers, leaving only
            // the left and right bitmap overlays.
            overlayState.pendingUpdater = null
            overlayState.needsReset = true

            tileLayer.tileProvider = null
            tileLayer.refreshTileOverlay()
        }
    }

    /**
     * The controller is stored even when null, but a null value returns early and leaves the
     * overlays bound to the previous map.
     */
    fun attachMap(value: MapController?) {
        weatherModel = value
        value ?: return

        overlayRenderer.map = value
        overlayRenderer.updateOverlays()

        val tileController = tileLayer
        tileController.mapView = value

        tileController.refreshTileOverlay()

        // markerState must be set first, because the marker placer reads it back from the
        // presenter below.
        frontsMilavioPresenter.markerState = value

        val siege = frontsMilavioPresenter.fader
        siege.mapView = value
        siege.refreshTileOverlay()

        val state = frontsMilavioPresenter.markerState
        val markerPlacer = frontsMilavioPresenter.markerPlacer
        markerPlacer.mapState = state
        markerPlacer.update()
    }
}
