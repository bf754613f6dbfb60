/*
 * Lets a lifecycle callback remove itself from a dispatcher.
 */
package app.callback

import wind.hub.presentation.callback.LifecycleCallback

interface CallbackRegistry {
    fun unregister(lifecycleCallback: LifecycleCallback)
}
