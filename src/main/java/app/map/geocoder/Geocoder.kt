/*
 * Turns a latitude and longitude into display text.
 */
package app.map.geocoder

import java.util.Locale
import kotlin.math.abs

/**
 * Formats a position as text, e.g. "43.2965° N, 5.3698° E".
 */
class Geocoder {
    fun coordinatesText(lat: Double, lon: Double): String {
        val latHemisphere = if (lat < 0) "S" else "N"
        val lonHemisphere = if (lon < 0) "W" else "E"
        // Locale.US keeps the decimal point; -33.86 prints as 33.8600° S, and zero counts as N or
        // E.
        return String.format(Locale.US, "%.4f° %s, %.4f° %s", abs(lat), latHemisphere, abs(lon), lonHemisphere)
    }
}
