/*
 * Turns off map gestures from lifecycle hooks: rotation on refresh and tilt on resume. Neither
 * hook turns them back on.
 */
package mapbox.components

import com.mapbox.mapboxsdk.maps.MapboxMap
import sport.Digestible

class MapboxUiSettings(val map: MapboxMap): Digestible() {
    override fun refresh() {
        map.uiSettings.setRotateGesturesEnabled(false)
    }

    override fun onResume() {
        map.uiSettings.setTiltGesturesEnabled(false)
    }
}
