package b6

import android.content.Context

/**
 * Keeps the ids of unsent traffic events whose "sent" report failed, so they can be reported
 * again before the next fetch.
 */
class LocalTrafficRepository(context: Context) {
    private val prefs = context.getSharedPreferences("unsent_traffic_events", Context.MODE_PRIVATE)

    fun getUnsentTrafficEventIds(): Set<Long> =
        prefs.getStringSet(KEY, emptySet())!!.map { it.toLong() }.toSet()

    fun markTrafficEventsSent(ids: Set<Long>) {
        prefs.edit().putStringSet(KEY, (getUnsentTrafficEventIds() + ids).map { it.toString() }.toSet()).apply()
    }

    fun deleteTrafficEvents(ids: Set<Long>) {
        prefs.edit().putStringSet(KEY, (getUnsentTrafficEventIds() - ids).map { it.toString() }.toSet()).apply()
    }

    private companion object {
        const val KEY = "ids"
    }
}
