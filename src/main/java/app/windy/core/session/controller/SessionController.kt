/*
 * Watches a lifecycle owner and reports to the listener: dismissal on each stop, and on start
 * whether more than timeout seconds passed since the last stop.
 */
package app.windy.core.session.controller

import visibility.VisibilityListener

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import util.TimeUtils

class SessionController(val listener: VisibilityListener): DefaultLifecycleObserver {
    val timeout: Long = 120 // seconds
    var lastActiveTime: Long = 0

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        lastActiveTime = TimeUtils.toSeconds(System.currentTimeMillis())
        listener.onDismissed()
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        val currentTimeSeconds = TimeUtils.toSeconds(System.currentTimeMillis())
        // The test is strictly greater. If lastActiveTime is 1000, a current value of 1150 gives a
        // gap of 150 and reports true, but 1120 does not. On the first start lastActiveTime is
        // still 0, so the gap is large and the check passes.
        if ((currentTimeSeconds - lastActiveTime) > timeout) {
            listener.onVisibilityChanged(true)
        }
        // This runs on every start, so any true report is followed by false.
        listener.onVisibilityChanged(false)
    }
}
