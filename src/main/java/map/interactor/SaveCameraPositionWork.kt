/*
 * Writes the camera position last recorded in the interactor's camera state into the
 * camera-position preferences data store.
 */
package map.interactor

import app.camera.UpdateCameraPositionAction
import androidx.datastore.preferences.core.edit

class SaveCameraPositionWork(
  private val mapInteractor: MapInteractor,
) {
    suspend operator fun invoke() {
        val info = mapInteractor.cameraInfoState.value
        // Nothing is saved while the recorded bounds are empty.
        if (!info.bounds.isEmpty()) {
            with(mapInteractor.cameraPositionDataStore) {
                dataStore.edit(UpdateCameraPositionAction(info.position))
            }
        }
    }
}
