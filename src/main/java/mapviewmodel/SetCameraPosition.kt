package mapviewmodel

import app.camera.CameraInfo
import app.camera.LastCameraPosition
import app.map.geo.MapLatLngBounds
import mapmodel.MapCameraPosition
import wind.hub.ui.main.MapViewModel

internal class SetCameraPosition(
    private val cameraPosition: MapCameraPosition,
    private val source: MapLatLngBounds,
    private val viewModel: MapViewModel,
) {

    suspend operator fun invoke() {
        // Only the target latitude, longitude and zoom of the native position are copied.
        val native = cameraPosition.internal
        val lastCameraPosition = LastCameraPosition(
            latitude = native.position.lat,
            longitude = native.position.lng,
            zoom = native.zoom,
        )
        // Pairs the saved position with the bounds given by the caller as source.
        val cameraInfo = CameraInfo(
            cameraPosition = lastCameraPosition,
            bounds = source,
        )
        viewModel.container.updateCameraInfo(cameraInfo)
    }

}
