/*
 * Translates the nine MarkerAnchor values one-to-one into the Mapbox ICON_ANCHOR constant that
 * names the same position.
 */
package rk

import com.mapbox.mapboxsdk.style.layers.Property
import me.MarkerAnchor

/**
 * The Mapbox icon-anchor value of a marker anchor.
 */
fun toIconAnchor(anchor: MarkerAnchor): String = when (anchor) {
    // The when has no else branch, so a new MarkerAnchor value stops compilation until it is
    // mapped here.
    MarkerAnchor.Center -> Property.ICON_ANCHOR_CENTER
    MarkerAnchor.Left -> Property.ICON_ANCHOR_LEFT
    MarkerAnchor.Right -> Property.ICON_ANCHOR_RIGHT
    MarkerAnchor.Top -> Property.ICON_ANCHOR_TOP
    MarkerAnchor.Bottom -> Property.ICON_ANCHOR_BOTTOM
    MarkerAnchor.TopLeft -> Property.ICON_ANCHOR_TOP_LEFT
    MarkerAnchor.TopRight -> Property.ICON_ANCHOR_TOP_RIGHT
    MarkerAnchor.BottomLeft -> Property.ICON_ANCHOR_BOTTOM_LEFT
    MarkerAnchor.BottomRight -> Property.ICON_ANCHOR_BOTTOM_RIGHT
}
