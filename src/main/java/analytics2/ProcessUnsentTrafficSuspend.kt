/*
 * Replays stored unsent traffic events to every system, then marks their keys as sent, inside
 * synchronizedRun.
 */
package analytics2

suspend fun AnalyticsManager.processUnsentTraffic(numberOfLaunches: Int) {
    synchronizedRun {
        val eventsMap = unsentTrafficEventsProcessor.getEvents(numberOfLaunches)

        if (eventsMap.isEmpty()) return@synchronizedRun

        systems.forEach {
            eventsMap.values.forEach { entry ->
                it.logTrafficPurchase(entry)
            }
        }

        // This runs only after logging, so an exception there leaves the events unsent.
        unsentTrafficEventsProcessor.setEventsSent(eventsMap.keys)
    }
}
