/*
 * Exposes the URL and title stored under the "url" and "title" keys of SavedStateHandle, so they
 * survive process recreation, and any value written to them is saved back.
 */
package wind.hub.ui.browser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.callback.Action
import app.debug.log.DebugLogger
import app.format.OnceValue
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class BrowserViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val debug: DebugLogger,
) : ViewModel() {

    val urlLiveData: MutableLiveData<String> = savedStateHandle.getLiveData("url")
    val titleLiveData: MutableLiveData<String> = savedStateHandle.getLiveData("title")
    /**
     * Actions are held only in memory and are not saved.
     */
    val actionsLiveData = MutableLiveData<OnceValue<Action>>()
}
