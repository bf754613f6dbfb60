package analytics2

suspend fun AnalyticsManager.setUserId(userId: String) {
    execute {
        // Unlike the vararg calls, no destination providers are passed to forEach here.
        analyticsDispatcher.forEach {
            fetchById(userId)
        }
    }
}
