package listeners

/**
 * Told on every camera move of the map (Mapbox OnCameraMoveListener).
 */
interface CameraListener {
    fun onCameraMove()
}
