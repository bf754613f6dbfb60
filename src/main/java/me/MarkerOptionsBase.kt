/*
 * Mutable marker settings with position, tag, anchor, image, visibility and z-index. Subclasses
 * must supply equalsImpl and hashCodeImpl, which equals and hashCode call.
 */
package me

import sport.Digestible
import app.map.geo.WindyLatLng as MapLatLng

abstract class MarkerOptionsBase {
    abstract val position: MapLatLng
    abstract fun setPosition(position: MapLatLng)
    abstract val tag: Any?
    abstract fun setTag(tag: Any)

    abstract fun equalsImpl(other: Any?): Boolean

    abstract fun hashCodeImpl(): Int

    abstract fun clear()
    abstract fun setAnchor(anchor: MarkerAnchor)
    abstract fun setImage(image: Digestible)
    abstract fun setVisible(isVisible: Boolean)
    abstract fun setZIndex(value: Float)

    /**
     * Marked final so that equality always goes through equalsImpl, and equalsImpl must agree with
     * hashCodeImpl for hash-based collections.
     */
    final override fun equals(other: Any?): Boolean {
        return equalsImpl(other)
    }

    final override fun hashCode(): Int {
        return hashCodeImpl()
    }
}
