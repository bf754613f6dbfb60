package app.astro

import java.util.Calendar
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/**
 * Solar position helpers (NOAA solar calculator formulas) used to find sunrise and sunset.
 * Times are in minutes, angles in degrees unless said otherwise; t is Julian centuries since J2000.0.
 */

/** Julian day of the calendar's instant. */
fun Calendar.julianDay(): Double = timeInMillis / 86_400_000.0 + 2440587.5

private fun geomMeanLongSun(t: Double): Double {
    var l0 = 280.46646 + t * (36000.76983 + t * 0.0003032)
    l0 %= 360.0
    if (l0 < 0) l0 += 360.0
    return l0
}

private fun geomMeanAnomalySun(t: Double): Double = 357.52911 + t * (35999.05029 - 0.0001537 * t)

private fun eccentricityEarthOrbit(t: Double): Double = 0.016708634 - t * (0.000042037 + 0.0000001267 * t)

private fun obliquityCorrection(t: Double): Double {
    val seconds = 21.448 - t * (46.8150 + t * (0.00059 - t * 0.001813))
    val e0 = 23.0 + (26.0 + seconds / 60.0) / 60.0
    val omega = 125.04 - 1934.136 * t
    return e0 + 0.00256 * cos(Math.toRadians(omega))
}

private fun sunEqOfCenter(t: Double): Double {
    val m = Math.toRadians(geomMeanAnomalySun(t))
    return sin(m) * (1.914602 - t * (0.004817 + 0.000014 * t)) +
        sin(2 * m) * (0.019993 - 0.000101 * t) + sin(3 * m) * 0.000289
}

/** Equation of time in minutes. */
fun sunEquationOfTime(t: Double): Double {
    val epsilon = obliquityCorrection(t)
    val l0 = Math.toRadians(geomMeanLongSun(t))
    val e = eccentricityEarthOrbit(t)
    val m = Math.toRadians(geomMeanAnomalySun(t))
    var y = tan(Math.toRadians(epsilon) / 2.0)
    y *= y
    val eTime = y * sin(2.0 * l0) - 2.0 * e * sin(m) + 4.0 * e * y * sin(m) * cos(2.0 * l0) -
        0.5 * y * y * sin(4.0 * l0) - 1.25 * e * e * sin(2.0 * m)
    return Math.toDegrees(eTime) * 4.0
}

/** Apparent longitude of the sun in degrees. */
fun sunApparentLongitude(t: Double): Double {
    val trueLong = geomMeanLongSun(t) + sunEqOfCenter(t)
    val omega = 125.04 - 1934.136 * t
    return trueLong - 0.00569 - 0.00478 * sin(Math.toRadians(omega))
}

/**
 * Hour angle of sunrise in radians at the latitude, for the sun at the given apparent longitude.
 * Polar day or night clamps to 0 or pi.
 */
fun hourAngle(latitude: Double, apparentLongitude: Double): Double {
    // Obliquity at J2000.0 is close enough for the declination here.
    val declination = asin(sin(Math.toRadians(23.439)) * sin(Math.toRadians(apparentLongitude)))
    val lat = Math.toRadians(latitude)
    val cosHa = cos(Math.toRadians(90.833)) / (cos(lat) * cos(declination)) - tan(lat) * tan(declination)
    return acos(cosHa.coerceIn(-1.0, 1.0))
}

/** Splits minutes into hours, minutes and seconds, e.g. 390.5 gives (6, 30, 30.0). */
fun toHoursMinutes(minutes: Double): Triple<Int, Int, Double> {
    val hours = floor(minutes / 60.0)
    val rest = minutes - hours * 60.0
    val mins = floor(rest)
    return Triple(hours.toInt(), mins.toInt(), (rest - mins) * 60.0)
}
