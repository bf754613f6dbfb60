/*
 * View model that registers itself as the interactor's callback, stores each result in state and
 * drops the registration in onCleared. Actions from the event bus are wrapped in OnceValue and
 * republished through events for the fragment to observe.
 */
package wind.hub.ui.whatsnew.viewmodel

import appanalytics.AppAnalyticsManager as AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.Action
import dagger.hilt.android.lifecycle.HiltViewModel
import events.EventBus
import app.format.OnceValue
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.whatsnew2.WhatsNewCallback
import app.whatsnew2.WhatsNewInteractor
import app.whatsnew2.WhatsNewResult

@HiltViewModel
class WhatsNewViewModel @Inject constructor(
    private val delegate: WhatsNewInteractor,
    private val analyticsManager: AnalyticsManager,
    private val eventBus: EventBus,
) : ViewModel(), WhatsNewCallback {

    val state: MutableLiveData<WhatsNewResult> = MutableLiveData<WhatsNewResult>()

    val events: MutableLiveData<OnceValue<Action>> = MutableLiveData<OnceValue<Action>>()

    init {
        delegate.callback = this
        viewModelScope.launch {
            // The collection lasts as long as viewModelScope, whose main dispatcher lets it set
            // value directly.
            eventBus.events.collect { action -> events.value = OnceValue(action) }
        }
    }

    fun loadWhatsNew() {
        // Launched in viewModelScope, so loading is cancelled when the view model is cleared.
        viewModelScope.launch { delegate.load() }
    }

    override fun onCleared() {
        super.onCleared()
        delegate.callback = null
    }

    override fun onResult(state: WhatsNewResult) {
        // Setting value rather than posting it means onResult must be called on the main thread.
        this.state.value = state
    }
}
