/*
 * Converts a map camera position and its visible bounds into a CameraInfo and hands it to the view
 * model's container. The bounds are passed through unchanged.
 */
package mapviewmodel

import app.camera.CameraInfo
import app.camera.LastCameraPosition
import app.map.geo.WindyLatLngBounds as MapLatLngBounds
import model.WindyCameraPosition as MapCameraPosition
import wind.hub.ui.main.MapViewModel

internal class SetCameraPosition(
    private val cameraPosition: MapCameraPosition,
    private val source: MapLatLngBounds,
    private val viewModel: MapViewModel,
) {

    suspend operator fun invoke() {
        // Only latitude, longitude and zoom are read from the underlying camera position. Its lng
        // field is stored as lon.
        val native = cameraPosition.internal
        val lastCameraPosition = LastCameraPosition(
            lat = native.position.lat,
            lon = native.position.lng,
            zoom = native.zoom,
        )
        val cameraInfo = CameraInfo(
            position = lastCameraPosition,
            bounds = source,
        )
        viewModel.container.updateCameraInfo(cameraInfo)
    }

}
