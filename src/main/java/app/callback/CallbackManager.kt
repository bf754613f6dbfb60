/*
 * Fans actions out to registered lifecycle callbacks, forwarding each one only to callbacks that
 * are currently active.
 */
package app.callback

import android.util.Log
import wind.hub.presentation.callback.LifecycleCallback

class CallbackManager : CallbackRegistry {
    /**
     * A linked set ignores duplicate registrations and keeps insertion order, which sets the order
     * in which view models receive actions.
     */
    val callbacks = linkedSetOf<LifecycleCallback>()

    override fun unregister(lifecycleCallback: LifecycleCallback) {
        callbacks.remove(lifecycleCallback)
        Log.i("CallbackManager", "Delete callback: ${callbacks.size}")
    }

    /**
     * Inactive callbacks stay registered but are skipped, so they miss actions sent while
     * inactive.
     */
    fun dispatch(action: Action) {
        Log.i("CallbackManager", "COUNT: ${callbacks.size} Action:$action")
        callbacks.forEach {
            if (it.active) {
                it.viewModel.dispatch(action)
            }
        }
    }
}
