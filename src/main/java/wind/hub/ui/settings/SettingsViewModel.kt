/*
 * Exposes the user's pro status flow as LiveData for the settings screen to observe.
 */
package wind.hub.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.user.UserInteractor

class SettingsViewModel(
    userInteractor: UserInteractor
) : ViewModel() {

    val uiState = userInteractor.proStatusFlow.asLiveData()

}
