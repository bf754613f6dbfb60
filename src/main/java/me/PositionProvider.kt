/*
 * Exposes the current map bounds as latitude-longitude bounds.
 */
package me

import app.map.geo.WindyLatLngBounds as MapLatLngBounds

interface PositionProvider {
    val bounds: MapLatLngBounds
}
