package formatting

import app.map.geocoder.Geocoder

/**
 * Formats a place's coordinates for the marina title's subtitle.
 */
class LocationFormatter {
    private val geocoder = Geocoder()

    fun formatCoordinates(lat: Float, lon: Float): String =
        geocoder.coordinatesText(lat.toDouble(), lon.toDouble())
}
