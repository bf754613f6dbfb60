package analytics2

suspend fun AnalyticsManager.processUnsentTrafficEvents(maxEvents: Int) {
    execute {
        val eventsMap = eventFactory.getEvents(maxEvents)

        if (eventsMap.isEmpty()) return@execute

        analyticsDispatcher.forEach {
            eventsMap.values.forEach { entry ->
                submit(entry)
            }
        }

        // Keys are marked sent only after every entry has been dispatched.
        eventFactory.setEventsSent(eventsMap.keys)
    }
}
