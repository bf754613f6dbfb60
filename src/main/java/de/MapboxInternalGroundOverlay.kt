/*
 * Holds the Mapbox image sources and raster layers for one ground overlay, which is drawn twice:
 * once at its quad and once at a wrapped quad. It registers itself in the shared storage on
 * construction, and clear removes it again along with both layers and both sources.
 * bindCameraListener moves both sources to new bounds, clearListeners sets both layers to 0.8
 * opacity, and copyFrom puts one bitmap on both sources. Equality rests on id alone.
 */
package de

import sport.Digestible as MapElement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.geometry.LatLngQuad
import com.mapbox.mapboxsdk.style.layers.RasterLayer
import com.mapbox.mapboxsdk.style.sources.ImageSource
import dl.toLatLngQuad
import dl.toWrappedLatLngQuad
import g.LayerStorage
import holders.Holder as LayerController
import app.map.geo.WindyLatLngBounds as MapLatLngBounds
import vn.isSameAs

/**
 * An internal storage for all Mapbox ground overlay-specific objects.
 */
class MapboxInternalGroundOverlay(
    val id: String,
    var quad: LatLngQuad,
    private val imageSource: ImageSource,
    private val rasterLayer: RasterLayer,
    wrappedQuad: LatLngQuad,
    private val wrappedImageSource: ImageSource,
    private val wrappedRasterLayer: RasterLayer,
    private val layerController: LayerController,
    private val storage: LayerStorage,
) : MapElement() {
    /**
     * Registration runs in init, so the overlay is in storage as soon as it is constructed.
     */
    init {
        storage.overlays.add(this)
    }

    override fun bindCameraListener(bounds: MapLatLngBounds) {
        val newLatLngQuad = bounds.toLatLngQuad()

        // Coordinates are reset only when some corner differs from the new quad per isSameAs; an
        // unchanged quad skips both setCoordinates calls.
        if (
            !(
                quad.topLeft.isSameAs(newLatLngQuad.topLeft) &&
                    quad.topRight.isSameAs(newLatLngQuad.topRight) &&
                    quad.bottomRight.isSameAs(newLatLngQuad.bottomRight) &&
                    quad.bottomLeft.isSameAs(newLatLngQuad.bottomLeft)
            )
        ) {
            quad = newLatLngQuad

            imageSource.setCoordinates(newLatLngQuad)

            // The wrapped source takes its own quad computed from the same bounds, not
            // newLatLngQuad.
            wrappedImageSource.setCoordinates(bounds.toWrappedLatLngQuad())
        }
    }

    override fun clearListeners() {
        rasterLayer.setProperties(PropertyFactory.rasterOpacity(0.8f))
        wrappedRasterLayer.setProperties(PropertyFactory.rasterOpacity(0.8f))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != MapboxInternalGroundOverlay::class.java) return false

        other as MapboxInternalGroundOverlay

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun clear() {
        layerController.removeLayer(rasterLayer)
        layerController.removeSource(imageSource)
        layerController.removeLayer(wrappedRasterLayer)
        layerController.removeSource(wrappedImageSource)

        storage.overlays.remove(this)
    }

    override fun copyFrom(descriptor: MapElement) {
        // The cast throws ClassCastException for any descriptor that is not a
        // CachedBitmapDescriptor.
        val bitmap = (descriptor as CachedBitmapDescriptor).bitmap

        imageSource.setImage(bitmap)
        wrappedImageSource.setImage(bitmap)
    }
}
