/*
 * Latitude, longitude and zoom of a camera, all defaulting to zero.
 */
package app.camera

data class LastCameraPosition(val lat: Double = 0.0, val lon: Double = 0.0, val zoom: Float = 0f)
