/*
 * Wraps a Digestible map. addMarker copies WindyMarkerOptions field by field into internal marker
 * options, passes them to the map's createLayer and wraps the result as a WindyMarker. projection
 * holds the map's UI settings.
 */
package ixnovo

import me.MarkerAnchor
import sport.Digestible
import mapbox.components.MapboxMapController
import holders.Holder as IndexBuffer
import me.InternalMarkerOptions as MarkerOptions
import model.WindyMarker
import model.WindyMarkerOptions

class MapController constructor(
    internalMap: Digestible
) {
    val internalMap: Digestible = internalMap

    private val lazyInternalMap = lazy {
        MapHandle(this.internalMap)
    }

    fun addMarker(markerOptions: WindyMarkerOptions): WindyMarker {
        val internalOptions = MarkerOptions(
            rotation = markerOptions.rotation,
            anchor = MarkerAnchor.values()[markerOptions.anchor - 1],
            position = markerOptions.position,
            alpha = markerOptions.alpha,
            icon = markerOptions.icon?.internal,
            zIndex = markerOptions.zIndex,
            isVisible = markerOptions.visible,
            isFlat = markerOptions.flat,
            isDraggable = markerOptions.draggable
        )
        return WindyMarker(internalMap.createLayer(internalOptions))
    }

    /**
     * Initialized once during construction, from the UI settings the map returns at that moment.
     */
    val projection = IndexBuffer(internalMap.getUiSettings())
}
