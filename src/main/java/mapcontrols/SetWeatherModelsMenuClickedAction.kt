/*
 * Edit transform that can only raise the click flags: a false argument leaves the stored value
 * unchanged, so nothing is ever reset.
 */
package mapcontrols

import androidx.datastore.preferences.core.MutablePreferences

class SetWeatherModelsMenuClickedAction(
    private val weatherModelClicked: Boolean,
    private val faqClicked: Boolean
) {
    suspend operator fun invoke(prefs: MutablePreferences) {
        if (weatherModelClicked) {
            prefs[MapControlsDataStore.weatherModelClickedKey] = true
        }
        if (faqClicked) {
            prefs[MapControlsDataStore.faqClickedKey] = true
        }
    }
}
