package mapkit

import app.map.geo.WindyLatLng
import ixnovo.MapClickListener
import listeners.StyleListener

/**
 * Hands the map's click events to a MapClickListener. The click counts as consumed.
 */
class ClickListenerAdapter(private val listener: MapClickListener) : StyleListener {
    override fun onMapClick(latLng: WindyLatLng): Boolean {
        listener.onMapClick(latLng)
        return true
    }
}
