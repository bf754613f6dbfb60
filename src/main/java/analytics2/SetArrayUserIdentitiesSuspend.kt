/*
 * Forwards user identities to the chosen systems as string values, inside synchronizedRun.
 */
package analytics2

import app.analytics.AnalyticsProvider

suspend fun AnalyticsManager.setArrayUserIdentities(
    userIdentities: Map<String, Any?>,
    vararg destinationSystems: AnalyticsProvider
) {
    synchronizedRun {
        // Entries with null values are dropped, and the rest become toString text, so 42 becomes
        // "42".
        val identitiesMap = userIdentities.filter { it.value != null }.mapValues { it.value.toString() }

        systems.forEach(*destinationSystems) {
            it.setArrayUserIdentities(identitiesMap)
        }
    }
}
