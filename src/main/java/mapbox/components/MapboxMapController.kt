/*
 * Drives one Mapbox map behind the app's map abstraction: it turns marker options into annotation
 * symbols, ground overlay options into raster layers over image sources, and tile configs into
 * raster tile sources, and passes camera moves and listeners on to the SDK. The constructor builds
 * the shared pieces once: a SingletonComponent with its SymbolUpdater, a style holder, an
 * interceptor holder, and four listener plugins that the bind methods update. createLayer records
 * each marker in the component's maps, and the click listener resolves taps through those same
 * maps. Ground overlay ids come from the shared IdCounter and tile overlay ids from IdGenerator.
 */
package mapbox.components

import android.content.Context
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.RasterLayer
import com.mapbox.mapboxsdk.style.sources.ImageSource
import com.mapbox.mapboxsdk.style.sources.RasterSource
import com.mapbox.mapboxsdk.style.sources.TileSet
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import selverel.ClientProvider
import dorvonex.MapCameraListenerPlugin
import dorvonex.MapListenerPlugin
import dorvonex.MapMoveListenerPlugin
import dorvonex.MapStyleListenerPlugin
import de.CachedBitmapDescriptor
import de.MapboxInternalCameraPosition as MapboxCameraPosition
import de.MapboxInternalGroundOverlay as MapboxGroundOverlay
import de.MapboxMarker
import de.MapboxTileOverlay
import g.LayerStorage as ContextHolder
import map.symbol.update.IconOpacityUpdate
import map.symbol.update.SymbolUpdater
import visibility.MarkerVisibility as VisibilityRecord
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager as AnalyticsManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions as MarkerBuilder
import ids.IdGenerator
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener
import ixnovo.MarkerClickListener
import model.WindyMarker
import registry.SingletonComponent
import me.InternalGroundOverlayOptions as GroundOverlayOptions
import me.InternalMapStyleOptions
import me.InternalMarkerOptions as MarkerOptions
import me.TileSourceConfig
import camera.NativeCameraAdapter
import sport.Digestible
import tiles.TileKey
import util.IdCounter
import conversion.GeoConverter
import listeners.StyleListener as StyleEventListener
import listeners.MoveListener as MoveEventListener
import listeners.MapListener as MapEventListener
import listeners.CameraListener as CameraEventListener
import camera.CameraUpdateData
import quads.toLatLngQuad
import quads.toBackLatLngQuad
import holders.Holder
import factories.BitmapDescriptorFactory

class MapboxMapController(
    context: Context,
    val mapboxMap: MapboxMap,
    val nativeMap: AnalyticsManager,
    val style: Style,
    requestNetworkInterceptor: ClientProvider
) : Digestible() {
    /**
     * SingletonComponent first and its SymbolUpdater second; the Pair is untyped, so createLayer
     * and the click listener cast each side back and depend on this order.
     */
    val overlayFactory: Pair<*, *>
    val markers: MapListenerPlugin
    val circles: MapCameraListenerPlugin
    val polygons: MapStyleListenerPlugin
    val tileOverlays: MapMoveListenerPlugin
    /**
     * Style holder first, interceptor holder second; createSource casts both back by position.
     */
    val tileSourceFactory: Pair<*, *>
    val bitmapFactory: BitmapDescriptorFactory
    /**
     * One SingletonComponent is handed to both the SymbolUpdater and the tileOverlays plugin, so
     * they work on the same component that createLayer fills.
     */
    init {
        val element = SingletonComponent(1)
        val updater = SymbolUpdater(
            nativeMap,
            style,
            element
        )
        overlayFactory = Pair(
            element,
            updater
        )
        val styleHolder = Holder(style)
        markers = MapListenerPlugin(mapboxMap)
        circles = MapCameraListenerPlugin(mapboxMap)
        polygons = MapStyleListenerPlugin(mapboxMap)
        tileOverlays = MapMoveListenerPlugin(
            mapboxMap,
            nativeMap,
            element
        )
        tileSourceFactory = Pair(
            styleHolder,
            Holder(requestNetworkInterceptor),
        )
        bitmapFactory = BitmapDescriptorFactory(
            styleHolder,
            ContextHolder(9)
        )
    }
    /**
     * Each bind method passes its listener, null included, to exactly one plugin's updateValue.
     */
    override fun bindEventListener(listenerImpl: MapEventListener?) {
        markers.updateValue(listenerImpl)
    }
    override fun bindSymbolListener(listenerImpl: CameraEventListener?) {
        circles.updateValue(listenerImpl)
    }
    override fun bindLayerListener(listenerImpl: StyleEventListener?) {
        polygons.updateValue(listenerImpl)
    }
    override fun bindSourceListener(listenerImpl: MoveEventListener?) {
        tileOverlays.updateValue(listenerImpl)
    }
    private var markerClickListener: OnSymbolClickListener? = null
    /**
     * A tap on a marker's symbol reaches the listener with that marker; a new listener replaces
     * the old one and null removes it.
     */
    override fun bindMarkerClickListener(listener: MarkerClickListener?) {
        // Unregisters the previous SDK listener first, so at most one wrapper is attached to
        // nativeMap at any time.
        markerClickListener?.let(nativeMap::removeClickListener)
        markerClickListener = listener?.let { l ->
            OnSymbolClickListener { symbol ->
                val marker = (overlayFactory.first as SingletonComponent).markerObjects[symbol.id]
                // Reports the tap as unhandled when no marker matches, otherwise returns whatever
                // the app listener returns.
                marker != null && l.onClick(WindyMarker(marker))
            }.also(nativeMap::addClickListener)
        }
    }
    /**
     * Builds a new settings wrapper on every call; it holds no state of its own.
     */
    override fun getUiSettings(): MapboxUiSettings {
        return MapboxUiSettings(mapboxMap)
    }
    override fun createFeature(o: GroundOverlayOptions): MapboxGroundOverlay {
        val icon = o.image as CachedBitmapDescriptor
        // Reads the shared counter and then advances it, so each overlay gets its own prefix:
        // counter 3 gives "ground_overlay_3", "ground_overlay_3_source" and so on, and leaves the
        // counter at 4.
        val id = "ground_overlay_%d".format(
            IdCounter.counter
        )
        IdCounter.counter += 1
        val sourceId = "%s_source".format(id)
        val layerId = "%s_layer".format(id)
        val backupSourceId = "%s_backup_source".format(id)
        val backupLayerId = "%s_backup_layer".format(id)
        val bounds = o.bounds
        val quad = toLatLngQuad(bounds)
        val imageSource = ImageSource(
            sourceId,
            quad,
            icon.bitmap
        )
        val layer = RasterLayer(
            layerId,
            sourceId,
        )
        // Opacity is the complement of transparency: a transparency of 0.25 gives an opacity of
        // 0.75.
        layer.setProperties(PropertyFactory.rasterOpacity(1f - o.transparency))
        val styleHolder = bitmapFactory.styleHolder as Holder
        styleHolder.addSourceAndLayer(
            imageSource,
            layer,
            o.zIndex
        )
        // A second image source and layer are made from the same bounds through toBackLatLngQuad,
        // with the same bitmap, opacity and z-index; the overlay object receives both pairs.
        val backupQuad = toBackLatLngQuad(bounds)
        val backupImageSource = ImageSource(
            backupSourceId,
            backupQuad,
            icon.bitmap
        )
        val backupLayer = RasterLayer(
            backupLayerId,
            backupSourceId,
        )
        backupLayer.setProperties(PropertyFactory.rasterOpacity(1f - o.transparency))
        styleHolder.addSourceAndLayer(
            backupImageSource,
            backupLayer,
            o.zIndex
        )
        return MapboxGroundOverlay(
            id,
            quad,
            imageSource,
            layer,
            backupQuad,
            backupImageSource,
            backupLayer,
            styleHolder,
            bitmapFactory.contextHolder as ContextHolder,
        )
    }
    override fun createLayer(o: MarkerOptions): MapboxMarker {
        val icon = o.icon
        // error throws IllegalStateException, so a marker without an icon is never created.
        if (icon == null) {
            error("No value passed for Icon")
        }
        // The cached descriptor's key doubles as the style image id, so markers sharing a key
        // share one style image.
        val d = icon as CachedBitmapDescriptor
        val id = d.key
        // Add the bitmap to the style if it is not there yet
        if (style.getImage(id) == null) {
            style.addImage(
                id,
                d.bitmap,
                false
            )
        }
        val markerOptions = MarkerBuilder()
        val position = GeoConverter.toLatLng(o.position)
        markerOptions.withGeometry(Point.fromLngLat(position.longitude, position.latitude))
        // The sort key is the z-index times 100 with the fraction dropped: z-index 1.234 gives
        // 123.4, then 123, then 123.0f.
        markerOptions.withSymbolSortKey((o.zIndex * 100).toLong().toFloat())
        markerOptions.withIconAnchor(NativeCameraAdapter.toNativeAnchor(o.anchor))
        markerOptions.withIconOpacity(o.alpha)
        markerOptions.withIconRotate(o.rotation)
        markerOptions.withDraggable(o.isDraggable)
        markerOptions.withIconImage(id)
        // Creating the symbol adds it to the map right away; the returned entry's id becomes the
        // marker's identity.
        val markerEntry = nativeMap.create(markerOptions)
        val updater = overlayFactory.second as SymbolUpdater
        val overlay = MapboxMarker(
            markerEntry.id,
            updater
        )
        // The marker is registered in both maps of the shared component; the click listener later
        // finds it through markerObjects.
        val element = overlayFactory.first
        (element as SingletonComponent).markerEntries[markerEntry.id] = markerEntry
        element.markerObjects[overlay.id] = overlay
        // A visibility record may already be pending for this marker; the cast allows null when
        // none is.
        val visibility = (updater.pendingVisibility.map as Map<*, *>)[overlay] as VisibilityRecord?
        updater.withSymbol(
            overlay,
            IconOpacityUpdate(
                visibility,
                o.isVisible,
                updater,
                overlay
            )
        )
        return overlay
    }
    override fun createSource(o: TileSourceConfig): MapboxTileOverlay {
        // The current counter value goes into the key and the counter is advanced after, so each
        // tile overlay gets a distinct id.
        val id = IdGenerator.next
        val json = o.icon
        val key = TileKey(
            id,
            json
        )
        IdGenerator.next += 1
        // The tiles URL of the key serves as both the source id and the layer id.
        val sourceId = key.getTilesUrl()
        val interceptorHolder = tileSourceFactory.second as Holder
        // The key is registered with the interceptor holder before the source is added to the
        // style.
        interceptorHolder.register(key)
        // The TileJSON template appends "{z}/{x}/{y}.png" to the key's tiles URL, and the tile
        // size comes from the key's provider.
        val oldSource = RasterSource(
            key.getTilesUrl(),
            TileSet(
                "2.1.0", "%s{z}/{x}/{y}.png".format(key.getTilesUrl())
            ),
            key.tileProvider.tileSize
        )
        val layer = RasterLayer(
            sourceId,
            sourceId,
        )
        // A hidden tile overlay still gets its source and layer; only the layer's visibility
        // property is set to none.
        layer.setProperties(PropertyFactory.visibility(if (o.visible) Property.VISIBLE else Property.NONE))
        val styleHolder = tileSourceFactory.first as Holder
        styleHolder.addSourceAndLayer(
            oldSource,
            layer,
            o.alpha
        )
        return MapboxTileOverlay(
            key,
            oldSource,
            layer,
            styleHolder,
            interceptorHolder
        )
    }
    /**
     * Only MapboxCameraUpdate is accepted; any other CameraUpdateData implementation throws
     * ClassCastException here.
     */
    override fun moveCamera(cameraUpdate: CameraUpdateData) {
        mapboxMap.moveCamera(
            (cameraUpdate as MapboxCameraUpdate).cameraUpdate
        )
    }
    /**
     * Wraps a snapshot of the map's current camera position.
     */
    override fun getCameraPosition(): MapboxCameraPosition {
        val position = mapboxMap.cameraPosition
        return MapboxCameraPosition(position)
    }
    /**
     * Returns a new region helper bound to this map on every call.
     */
    override fun getStyle(): MapboxVisibleRegion {
        return MapboxVisibleRegion(mapboxMap)
    }
    override fun animateCamera(cameraUpdate: CameraUpdateData) {
        val update = (cameraUpdate as MapboxCameraUpdate).cameraUpdate
        // Stops any running camera transition first, so the new animation starts from the current
        // camera instead of competing with the old one.
        mapboxMap.cancelTransitions()
        mapboxMap.animateCamera(
            update
        )
    }
    override fun setOptions(style: InternalMapStyleOptions) {
    }
}
