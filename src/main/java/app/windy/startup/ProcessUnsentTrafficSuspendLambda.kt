/*
 * Reads one count from the weather state and uses it to process unsent analytics traffic.
 */
package app.windy.startup

import analytics2.processUnsentTraffic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal suspend fun processUnsentTrafficEvents(startupCoordinator: StartupCoordinator) {
    // first() suspends until the flow emits a value.
    val getStartCount = startupCoordinator.userInteractor.weatherState.map { it.count }.first()
    val analytics = startupCoordinator.analyticsManager.analytics
    // Returns without waiting for processing, which runs on IO in the analytics scope.
    analytics.scope.launch(Dispatchers.IO) {
        analytics.processUnsentTraffic(getStartCount.toInt())
    }
}
