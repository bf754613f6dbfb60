/*
 * Drops events whose names are marked deprecated in the app's events settings, and keeps per-event
 * lists of deprecated parameters. loadConfig parses the settings JSON into the shared
 * deprecatedEvents set and configs list. filterDeprecatedEvents reads only deprecatedEvents, so
 * nothing is filtered before a load, and nothing is filtered while isEnabled is false. Both
 * methods return early when CacheHolder reports this class disabled, and both pass throwables to
 * CacheHolder.
 */
package app.analytics.events

import common.AppSettingsManager
import common.JsonUtils
import guard.CacheHolder
import sdk.AppInfo
import org.json.JSONObject
import event.AppEvent

object DeprecatedEventFilter {

    @JvmField
    val configs: MutableList<DeprecatedEventConfig> = ArrayList()
    @JvmField
    val deprecatedEvents = HashSet<String?>()
    @JvmField
    var isEnabled = false

    /**
     * Removes in place every event whose name is in deprecatedEvents, using the iterator so that
     * removing does not break the loop; for example [a, b, a] with a deprecated becomes [b].
     */
    @JvmStatic
     fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CacheHolder.isDisabled(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!isEnabled) return

            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                val eventName = event.eventName

                if (deprecatedEvents.contains(eventName)) {
                    iterator.remove()
                    continue
                }
            }
        } catch (e: Throwable) {
            CacheHolder.handleThrowable(DeprecatedEventFilter::class.java, e)
        }
    }

    @Synchronized
    fun loadConfig() {
        if (CacheHolder.isDisabled(this)) {
            return
        }

        try {
            val appSettings = AppSettingsManager.getAppSettings(AppInfo.appId(), false)
            if (appSettings == null) return

            val eventsConfig = appSettings.eventsJson
            if (eventsConfig == null || eventsConfig.isEmpty()) {
                return
            }
            val eventsConfigJson = JSONObject(eventsConfig)
            configs.clear()

            val iter = eventsConfigJson.keys()

            while (iter.hasNext()) {
                val eventName = iter.next()
                // getJSONObject throws when the value is not an object; the Exception catch then
                // ends the whole loop, so configs keeps only the entries read so far.
                val eventJson = eventsConfigJson.getJSONObject(eventName)
                if (eventJson == null) continue

                var isDeprecated = false
                // A missing flag reads as false. Example:
                // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds a to
                // deprecatedEvents and adds a config for b with [x].
                if (eventJson.optBoolean("is_deprecated_event") == true) {
                    isDeprecated = true
                }

                if (isDeprecated) {
                    deprecatedEvents.add(eventName)
                    continue
                }

                val deprecatedParamsArray = eventJson.optJSONArray("deprecated_param")
                val deprecatedParams = ArrayList<String>()


                val config = DeprecatedEventConfig(eventName, deprecatedParams)
                if (deprecatedParamsArray != null) {
                    config.deprecatedParams = JsonUtils.toStringList(deprecatedParamsArray)
                }
                configs.add(config)
            }
        } catch (e: Exception) {
            // Malformed settings are ignored
        } catch (e: Throwable) {
            CacheHolder.handleThrowable(this, e)
        }
    }

    class DeprecatedEventConfig(
        val eventName: String,
        var deprecatedParams: List<String>
    )
}
