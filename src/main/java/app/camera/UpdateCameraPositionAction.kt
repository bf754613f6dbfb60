/*
 * Writes a LastCameraPosition into mutable preferences under the three camera keys, the same keys
 * CameraPositionFlow reads, as a suspending transform.
 */
package app.camera

import androidx.datastore.preferences.core.MutablePreferences

class UpdateCameraPositionAction(
    private val position: LastCameraPosition
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(scope: MutablePreferences) {
        scope[CameraPositionKeys.LAT_KEY] = position.lat
        scope[CameraPositionKeys.LON_KEY] = position.lon
        scope[CameraPositionKeys.ZOOM_KEY] = position.zoom
    }
}
