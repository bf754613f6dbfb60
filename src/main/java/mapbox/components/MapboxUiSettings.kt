package mapbox.components

import com.mapbox.mapboxsdk.maps.t_2
import sport.Digestible

/**
 * Each callback writes false into map.b; no other state is kept.
 */
class MapboxUiSettings(val map: t_2): Digestible() {
    override fun refresh() {
        map.b.e(false)
    }

    override fun onResume() {
        map.b.k = false
    }
}
