package listeners

/**
 * Told when the map camera has stopped moving (Mapbox OnCameraIdleListener).
 */
interface MapListener {
    fun onCameraIdle()
}
