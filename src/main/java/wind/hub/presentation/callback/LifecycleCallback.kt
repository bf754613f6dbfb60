package wind.hub.presentation.callback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.callback.ActionSink
import app.callback.CallbackManager
import app.callback.CallbackRegistry

/**
 * Lifecycle-aware callback that tracks whether its owner is started and
 * unregisters itself from [CallbackManager] when the owner is destroyed.
 *
 * Responsibilities:
 * - Registers itself as a lifecycle observer on creation
 * - Activates on ON_START, deactivates on ON_STOP
 * - Unregisters and cleans up on ON_DESTROY
 *
 * @param owner Lifecycle owner for automatic event handling
 * @param viewModel Sink for dispatching actions
 * @param callback Manager for callback registration
 */
class LifecycleCallback(
    private val owner: LifecycleOwner,
    viewModel: ActionSink,
    callback: CallbackManager,
) : LifecycleObserver {
    /**
     * True only between the owner's ON_START and ON_STOP; starts false.
     */
    var active = false
    val viewModel: ActionSink = viewModel
    private val callback: CallbackRegistry = callback

    init {
        // If the owner is already started, adding the observer replays the missed events, so
        // active can become true here.
        owner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun activate() {
        active = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun deactivate() {
        active = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun deleteCallback() {
        // After destroy, neither the lifecycle nor the registry holds this callback.
        owner.lifecycle.removeObserver(this)
        callback.unregister(this)
    }
}
