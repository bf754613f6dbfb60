/*
 * Builds a stations request from camera bounds and zoom, or null when disabled.
 */
package map.interactor

import app.camera.CameraInfo
import app.map.MapBoundsRequest as ClusterRequest

internal fun weatherStationsRequestContinuation(
    cameraInfo: CameraInfo,
    isEnabled: Boolean,
): ClusterRequest? {
    return if (isEnabled) {
        // toInt truncates the zoom, so 12.7 becomes 12.
        ClusterRequest(cameraInfo.bounds, cameraInfo.position.zoom.toInt())
    } else {
        null
    }
}
