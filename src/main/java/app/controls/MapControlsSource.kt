/*
 * Builds MapControlsParams by copying the given pro flag and the two click flags from preferences;
 * combine reads neither the held interactor nor the data store.
 */
package app.controls

import app.user.UserInteractor
import mapcontrols.MapControlsDataStore
import mapcontrols.MapControlsPreferences

class MapControlsSource(
    val userInteractor: UserInteractor,
    val controlsDataStore: MapControlsDataStore
) {
    suspend fun combine(isPro: Boolean, preferences: MapControlsPreferences) = MapControlsParams(
        isPro = isPro,
        isMoreModelsClicked = preferences.isMoreModelsClicked,
        isFaqClicked = preferences.isFaqClicked
    )
}
