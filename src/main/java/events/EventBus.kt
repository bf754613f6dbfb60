package events

import android.util.Log
import app.callback.Action
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * App-wide bus of actions for the screens (AppComponent provider 70). It keeps no replay, so an
 * action reaches only the collectors present when it is sent.
 */
class EventBus {
    private val mutableEvents = MutableSharedFlow<Action>(extraBufferCapacity = 16)

    val events: SharedFlow<Action> = mutableEvents

    /**
     * Follows the bus for as long as the calling coroutine lives, logging each action.
     */
    suspend fun subscribeEvents() {
        mutableEvents.collect { Log.i("EventBus", "Action: $it") }
    }
}
