package camera

/**
 * A camera change for the map, built by the map implementation (MapboxCameraUpdate).
 */
interface CameraUpdateData
