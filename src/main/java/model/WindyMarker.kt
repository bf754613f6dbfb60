/*
 * Acts as a thin facade over a marker: each setter forwards to the wrapped MarkerOptionsBase,
 * converting Windy types to internal ones where needed, and remove clears it.
 */
package model

import app.map.geo.WindyLatLng
import me.MarkerAnchor
import me.MarkerOptionsBase

class WindyMarker(

    internal val internal: MarkerOptionsBase
) {

    fun remove() {
        internal.clear()
    }

    fun setVisible(visible: Boolean) = internal.setVisible(visible)

    fun setTag(tag: Any?) {
        // A null tag is ignored, so a tag set earlier is not cleared.
        tag?.let(internal::setTag)
    }

    fun setPosition(position: WindyLatLng) = internal.setPosition(position)

    /** anchor counts from 1 as in WindyMarkerOptions. */
    fun setAnchor(anchor: Int) = internal.setAnchor(MarkerAnchor.values()[anchor - 1])

    fun setImage(icon: WindyBitmapDescriptor) = internal.setImage(icon.internal)

    fun setZIndex(value: Float) = internal.setZIndex(value)
}
