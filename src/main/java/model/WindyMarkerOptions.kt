package model

import app.map.geo.WindyLatLng

/**
 * Defaults give a visible, opaque, unrotated marker at 0,0 with no icon; only rotation and zIndex
 * can change later.
 */
class WindyMarkerOptions(

    val position: WindyLatLng = WindyLatLng(0.0, 0.0),
    val icon: WindyBitmapDescriptor? = null,
    var rotation: Float = 0.0f,
    val anchor: Int = 5,
    val alpha: Float = 1.0f,
    var zIndex: Float = 0.0f,
    val visible: Boolean = true,
    val flat: Boolean = false,
    val draggable: Boolean = false
)
