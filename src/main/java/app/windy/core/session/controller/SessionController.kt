package app.windy.core.session.controller

import visibility.VisibilityListener

import androidx.lifecycle.l_2
import androidx.lifecycle.u_2

import util.TimeUtils

class SessionController(val listener: VisibilityListener): l_2 {
    /**
     * The gap must exceed this strictly: left at 1000 s, back at 1120 s sends no true, 1121 s
     * does.
     */
    val timeout: Long = 120 // seconds
    /**
     * Zero until m runs, so a t before any m always sees a large gap.
     */
    var lastActiveTime: Long = 0

    override fun c() {
    }

    override fun d(owner: u_2) {
    }

    override fun i() {
    }

    override fun m(owner: u_2) {
        lastActiveTime = TimeUtils.toSeconds(System.currentTimeMillis())
        listener.onDismissed()
    }

    override fun o(owner: u_2) {
    }

    override fun t(owner: u_2) {
        val currentTimeSeconds = TimeUtils.toSeconds(System.currentTimeMillis())
        if ((currentTimeSeconds - lastActiveTime) > timeout) {
            // The false below is sent on every t, after this true when it fires.
            listener.onVisibilityChanged(true)
        }
        listener.onVisibilityChanged(false)
    }
}
