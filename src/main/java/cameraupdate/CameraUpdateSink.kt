package cameraupdate

/**
 * The map side that camera updates are built for (NativeCameraAdapter for Mapbox).
 */
interface CameraUpdateSink
