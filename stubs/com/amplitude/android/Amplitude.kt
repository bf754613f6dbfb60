// Stand-in for the Amplitude Android SDK (com.amplitude:analytics-android), which no registry here
// serves. Only the members the project calls; it sends nothing anywhere and keeps only the user id.
package com.amplitude.android

import com.amplitude.core.events.Identify

open class Amplitude(val configuration: Configuration) {
    var userId: String? = null
        private set

    fun track(eventType: String, eventProperties: Map<String, Any?>? = null): Amplitude = this

    fun identify(identify: Identify): Amplitude = this

    fun setUserId(userId: String?): Amplitude {
        this.userId = userId
        return this
    }
}
