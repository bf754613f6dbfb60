package geo

import android.location.Location
import app.map.geo.WindyLatLng

/**
 * Distance calculator for the pressure isolines: PrinotroPathBuilder places a label every 500 km
 * along a line by summing these distances.
 */
class ContextHolder {

    /**
     * Distance in meters between a and b along the earth's surface.
     */
    fun distance(a: WindyLatLng, b: WindyLatLng): Double {
        val results = FloatArray(1)
        Location.distanceBetween(a.lat, a.lng, b.lat, b.lng, results)
        return results[0].toDouble()
    }
}
