// Stand-in for the Amplitude SDK's Identify (com.amplitude:analytics-core is not served here):
// collects the user properties to set.
package com.amplitude.core.events

open class Identify {
    val properties: MutableMap<String, Any?> = LinkedHashMap()

    fun set(property: String, value: String): Identify {
        properties[property] = value
        return this
    }
}
